/*
 * Carries a device history query: the public fields hold the device id, time range, grouping,
 * paging, sort and type settings, and the class converts them to and from a command frame.
 * getBytes packs the fields into a QueryHistory object, turns it into JSON with the shared Gson
 * instance and passes the command byte plus that text to ProtocolUtil.getBytes. fromBytes goes the
 * other way, parsing the text after the first byte as QueryHistory JSON and copying it back into
 * the same fields, so one instance serves either direction.
 */
package com.prirolia.protocol.cmd.client;

import com.google.gson.Gson;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.QueryHistory;
import com.prirolia.protocol.other.ProtocolUtil;

/**
 * 获取设备历史信息
 */
public class CMD5E_QueryDeviceHistory extends ClientCommand {
	/**
	 * Written into CMDByte by both constructors and passed with the JSON to ProtocolUtil.getBytes.
	 */
	public static final byte Command = 0x5e;

	public String id;// 设备的MID
	public String start;// 开始时间（秒）
	public String end;// 结束时间（秒）
	public String group;/*
						 * 组内设备信息 1 当检索所有设备的时候可传递该参数，并且不需要传递设备编号 2
						 * 将该字段传递为1以上的间隔数字，按时间间隔合并一组数据显示出来，例如传递为60，则将每分钟的数据合并一组数据按时间点显示出来
						 */
	public int page;// 页（从1开始），默认为1
	public int pagesize;// 每页显示数量（1~10000）默认100
	public String func;// 数据值功能编号（见附录1）
	public boolean desc;// 默认false 大到小排序,否则true 从小到大
	public int tzone;// 时区，默认为44
	public String datatype;// int ,float, string

	/**
	 * Only the command byte is set, so the ints stay 0, desc false and the strings null until
	 * fromBytes or the caller fills them.
	 */
	public CMD5E_QueryDeviceHistory() {
		CMDByte = Command;
	}

	/**
	 * @param id
	 *            设备的MID
	 * @param start
	 *            开始时间（秒）
	 * @param end
	 *            结束时间（秒）
	 * @param group
	 *            1 按设备编号搜索 2 按时间片搜索
	 * @param page
	 *            页（从1开始），默认为1
	 * @param pagesize
	 *            每页显示数量（1~10000）默认100
	 * @param func
	 *            数据值功能编号（见附录1）
	 * @param desc
	 *            默认false 大到小排序,否则true 从小到大
	 * @param tzone
	 *            时区，默认为44
	 * @param datatype
	 *            int ,float, string
	 */
	public CMD5E_QueryDeviceHistory(String id, String start, String end,
			String group, int page, int pagesize, String func, boolean desc,
			int tzone, String datatype) {
		CMDByte = Command;
		this.id = id;
		this.start = start;
		this.end = end;
		this.group = group;
		this.page = page;
		this.pagesize = pagesize;
		this.func = func;
		this.desc = desc;
		this.tzone = tzone;
		this.datatype = datatype;
	}

	@Override
    public byte[] getBytes() {
		// 将数据对象转成 JSON 字符串
		Gson gson = ProtocolUtil.getGsonInstance();
		// Argument order must follow the QueryHistory constructor; start, end and group are all
		// strings, as are func and datatype, so a swap among them would still compile.
		String jsonString = gson.toJson(new QueryHistory(id, start, end, group,
				page, pagesize, func, desc, tzone, datatype));

		// Log信息
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Generate JSON string is :\n"
					+ jsonString, 0);
		}

		// 获取字节流数据
		byte[] bs = ProtocolUtil.getBytes(CMDByte, jsonString);

		return bs;
	}

	@Override
    public ClientCommand fromBytes(byte[] bytes) {
		// A null array yields null. Otherwise the array must hold at least the command byte, which
		// is stored as given without comparing it to Command, and the remaining bytes.length - 1
		// bytes are decoded with the platform default charset into the JSON text.
		if (bytes == null)
			return null;

		// 取第一个字节的指令
		CMDByte = bytes[0];

		// 除去第一个字节外的字符串数据
		String jsonString = new String(bytes, 1, bytes.length - 1);

		// Log信息
		if (LogUtil.debug(0)) {
			LogUtil.log(getClass().getName() + "Read JSON string is :\n"
					+ jsonString, 0);
		}

		// JSON字符串转换成Java对象
		Gson gson = ProtocolUtil.getGsonInstance();
		QueryHistory history = gson
				.fromJson(jsonString, QueryHistory.class);

		// 处理对象
		this.id = history.id;
		this.start = history.start;
		this.end = history.end;
		this.group = history.group;
		this.page = history.page;
		this.pagesize = history.pagesize;
		this.func = history.func;
		this.desc = history.desc;
		this.tzone = history.tzone;
		this.datatype = history.datatype;

		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id:").append(id);
		builder.append(", start:").append(start); 
		builder.append(", end:").append(end); 
		builder.append(", group:").append(group); 
		builder.append(", page:").append(page);
		builder.append(", pagesize:").append(pagesize);
		builder.append(", func:").append(func);
		builder.append(", desc:").append(desc);
		builder.append(", tzone:").append(tzone);
		builder.append(", datatype:").append(datatype);
		return builder.toString();
	}
}
