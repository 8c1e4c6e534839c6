/*
 * Wraps one history record: a datatype string, an id, a time and a RowData payload. toString
 * appends the payload's own toString directly, so a BabyMilk(120) payload shows as
 * "data:watervolume:120".
 */
package com.prirolia.protocol.object;

public class HistoryJson extends JSONObject{
	private static final long serialVersionUID = 1L;
	
	public String datatype;
	
    public String id;

    public String time;

    public RowData data;

    public HistoryJson(String datatype, String id, String time,
			RowData data) {
		super();
		this.datatype = datatype;
		this.id = id;
		this.time = time;
		this.data = data;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();

		sb.append("datatype:").append(datatype);
		sb.append(", id:").append(id);
		sb.append(", time:").append(time);
		sb.append(", data:").append(data);

		return sb.toString();
	}
    
    
}
