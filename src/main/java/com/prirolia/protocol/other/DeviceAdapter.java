/*
 * Gson deserializer and serializer for Device that picks a concrete subclass from the integer
 * "type" field. The light types (0x04, 0x06, 0x0B, 0x0C, 0x0F, 0x0D) and 0xFE are read with the
 * getGsonInstance Gson. The types 0x05, 0x0A, 0x15, 0x16 and 0x17 are read with the
 * getCleanGsonInstance Gson. A missing type, a value below 0x04, 0x09 or any other value gives a
 * plain Device. serialize writes any Device through the clean instance.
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
import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.protocol.object.device.LockDoorDevice;
import com.prirolia.protocol.object.device.SmokeDetectorDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.protocol.object.device.WaterHeaterDevice;

import java.lang.reflect.Type;

public class DeviceAdapter implements JsonDeserializer<Device>,
		JsonSerializer<Device> {

	@Override
	public Device deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		Gson gson = ProtocolUtil.getGsonInstance();
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		JsonObject object = json.getAsJsonObject();
		JsonElement typeElement =object.get("type");
		if (typeElement == null) {
			return cleanG.fromJson(json, Device.class);
		}
		// The type is compared as an int, not a byte, so 0xFE matches only 254. A JSON value of -2
		// falls below 0x04 and yields a plain Device.
		int typeID =gson.fromJson(typeElement, Integer.class);
		// This test runs first, so every negative type, and 0 through 3, skips all the specific
		// branches below.
		if (typeID < 0x04) {
			return cleanG.fromJson(json, Device.class);
		}else if (typeID == 0x04) {
			return gson.fromJson(json, LightCDevice.class);
			
		}else if (typeID == 0x06 || typeID == 0x0B || typeID == 0x0C || typeID == 0x0F) {
			return gson.fromJson(json, LightRGBDevice.class);
			
		}else if (typeID == 0x0D) {
			return gson.fromJson(json, LightCWDevice.class);
			
		}else if (typeID == 0xFE) {
			return gson.fromJson(json, TranDevice.class);
			
		}else if (typeID == 0x09) {
			// 0x09 is listed on its own but gets the same plain Device as the final fallback.
			return cleanG.fromJson(json, Device.class);
			
		}else if (typeID == 0x05) {
			return cleanG.fromJson(json, AirType5Device.class);
			
		}else if (typeID == 0x0A) {
			return cleanG.fromJson(json, AirTypeADevice.class);
			
		}else if (typeID == 0x15) {
			return cleanG.fromJson(json, LockDoorDevice.class);
			
		}else if (typeID == 0x16) {
			return cleanG.fromJson(json, SmokeDetectorDevice.class);
			
		}else if (typeID == 0x17) {
			return cleanG.fromJson(json, WaterHeaterDevice.class);
			
		}
		else {
			return cleanG.fromJson(json, Device.class);
		}
	}

	@Override
	public JsonElement serialize(Device json, Type typeOfT,
			JsonSerializationContext context) {
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		return cleanG.toJsonTree(json);
	}

}
