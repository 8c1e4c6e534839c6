/*
 * Gson deserializer and serializer for CommandObject. deserialize reads the numeric "CMDByte"
 * field and hands the whole JSON object to the getGsonInstance Gson as the matching CMDxx_Object
 * subclass. When the field is absent, or its code has no case, it reads a base CommandObject
 * through the getCleanGsonInstance Gson instead. serialize always writes through the clean
 * instance's toJsonTree, whatever the runtime subclass.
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
import com.prirolia.protocol.object.other.CMD04_Object;
import com.prirolia.protocol.object.other.CMD05_Object;
import com.prirolia.protocol.object.other.CMD24_Object;
import com.prirolia.protocol.object.other.CMD25_Object;
import com.prirolia.protocol.object.other.CMD34_Object;
import com.prirolia.protocol.object.other.CMD35_Object;
import com.prirolia.protocol.object.other.CMD3C_Object;
import com.prirolia.protocol.object.other.CMD3D_Object;
import com.prirolia.protocol.object.other.CommandObject;

import java.lang.reflect.Type;

public class CommandAdapter implements JsonDeserializer<CommandObject>,JsonSerializer<CommandObject>{

	@Override
	public CommandObject deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		Gson gson = ProtocolUtil.getGsonInstance();
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		JsonObject object = json.getAsJsonObject();
		JsonElement cmdByte =object.get("CMDByte");
		if (cmdByte == null) {
			return cleanG.fromJson(json, CommandObject.class);
		}
		// The field is read as a Byte, widened to int, then narrowed back by int2Byte so the
		// switch compares bytes. For example, "CMDByte": 36 becomes 0x24 and selects CMD24_Object.
		int commandId = gson.fromJson(cmdByte, Byte.class).byteValue();
		byte CMDByte = ProtocolUtil.int2Byte(commandId);
		switch (CMDByte) {
		case 0x04:
			return gson.fromJson(json, CMD04_Object.class);

		case 0x05:
			return gson.fromJson(json, CMD05_Object.class);

		case 0x24:
			return gson.fromJson(json, CMD24_Object.class);

		case 0x25:
			return gson.fromJson(json, CMD25_Object.class);

		case 0x34:
			return gson.fromJson(json, CMD34_Object.class);

		case 0x35:
			return gson.fromJson(json, CMD35_Object.class);

		case 0x3C:
			return gson.fromJson(json, CMD3C_Object.class);

		case 0x3D:
			return gson.fromJson(json, CMD3D_Object.class);
		// Unknown codes are not rejected; they yield a plain CommandObject.
		default:
			return cleanG.fromJson(json, CommandObject.class);

		}
	}

	@Override
	public JsonElement serialize(CommandObject json, Type typeOfT,
			JsonSerializationContext context) {
		Gson cleanG = ProtocolUtil.getCleanGsonInstance();
		return cleanG.toJsonTree(json);
	}

}
