package com.prirolia.protocol.object;

/**
 * Describes the client app and phone: OS and its version, app version, brand, model, language and
 * screen resolution.
 */
public class AppEnv extends JSONObject {

	private static final long serialVersionUID = 701757920395379066L;
	
	/**
	 * iphone ios android
	 */
	public String os;
	
	/**
	 * Android 开 发 版 本 号 ,比 如 :
	 * “2.3.3”,ios 为系统版本,比如” 5.1”
	 */
	public String osver;
	
	/**
	 * app 版本
	 */
	public int appver;
	
	/**
	 * 手 机 品 牌 ,比 如 : Google,ios 填
	 * Apple
	 */
	public String brand;
	
	/**
	 * 手机型号 
	 */
	public String model;
	
	/**
	 * 当前语言
	 */
	public String lang;
	
	/**
	 * 手机分辨率
	 */
	public String res;
	
	/**
	 * appver is an int, while osver is kept as a string such as "2.3.3".
	 */
	public AppEnv(String os, String osver, int appver, String brand,
			String model, String lang, String res) {
		super();
		this.os = os;
		this.osver = osver;
		this.appver = appver;
		this.brand = brand;
		this.model = model;
		this.lang = lang;
		this.res = res;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("os:").append(os);
		sb.append(", osver:").append(osver);
		sb.append(", appver:").append(appver);
		sb.append(", brand:").append(brand);
		sb.append(", model:").append(model);
		sb.append(", lang:").append(lang);
		sb.append(", res:").append(res);
		
		return sb.toString();
	}

}
