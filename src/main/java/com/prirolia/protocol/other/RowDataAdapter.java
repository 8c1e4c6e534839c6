/*
 * Gson deserializer and serializer for RowData that infers the record subclass from which marker
 * key the JSON object carries; no type field is read. The keys are tested in a fixed order and the
 * first one present wins. An object with none of them becomes a plain RowData read by the clean
 * Gson instance, and serialize writes through that same instance.
 */
package com.prirolia.protocol.other;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.prirolia.protocol.object.AlarmHistory;
import com.prirolia.protocol.object.BabyInfo;
import com.prirolia.protocol.object.BabyMilk;
import com.prirolia.protocol.object.EnvironmentHistroy;
import com.prirolia.protocol.object.MotherMilk;
import com.prirolia.protocol.object.RowData;

import java.lang.reflect.Type;

public class RowDataAdapter implements JsonDeserializer<RowData>,
		JsonSerializer<RowData> {

	@Override
	public JsonElement serialize(RowData json, Type typeOfT,
			JsonSerializationContext context) {
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		return cleanG.toJsonTree(json);
	}

	@Override
	public RowData deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		Gson gson = ProtocolUtil.getGsonInstance();
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		JsonObject object = json.getAsJsonObject();
		JsonElement envtmpElement =object.get("envtmp");
		JsonElement watervolumeElement =object.get("watervolume");
		JsonElement timelastElement =object.get("timelast");
		JsonElement headcricElement =object.get("headcric");
		JsonElement alertElement =object.get("alert");
		// Order matters: an object holding both "envtmp" and "alert" becomes EnvironmentHistroy. A
		// key whose value is JSON null still counts, since get returns JsonNull rather than null.
		if (envtmpElement != null) {
			return gson.fromJson(json, EnvironmentHistroy.class);
		}
		else if (watervolumeElement != null) {
			return gson.fromJson(json, BabyMilk.class);
		}
		else if (timelastElement != null) {
			return gson.fromJson(json, MotherMilk.class);
		}
		else if (headcricElement != null) {
			return gson.fromJson(json, BabyInfo.class);
		}
		else if (alertElement != null) {
			return gson.fromJson(json, AlarmHistory.class);
		}
		else {
			return cleanG.fromJson(json, RowData.class);
		}
	}

}
