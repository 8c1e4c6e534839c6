/*
 * Shared helpers for the wire format: three Gson setups for command bodies, byte-array slicing,
 * big-endian number conversion, gzip, DES, and the MD5-based keys and checksum. The keys chain in
 * order: GetMidKey hashes the login key with a timestamp, getDesKey cuts that hash to 8 bytes, and
 * calCheckSum mixes the same mid key into each packet's digest. Every method is static, and
 * nothing is held between calls except the three Gson instances, which can be shared across
 * threads.
 */
package com.prirolia.protocol.other;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prirolia.protocol.object.RowData;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.other.CommandObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 协议工具类：JSON、字节转换、压缩、DES 加解密与校验码。Multi-byte numbers are big-endian.
 */
public class ProtocolUtil {

	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(Device.class, new DeviceAdapter())
			.registerTypeAdapter(RowData.class, new RowDataAdapter())
			.registerTypeAdapter(CommandObject.class, new CommandAdapter())
			.create();

	private static final Gson cleanGson = new Gson();

	private static final Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	/**
	 * Gson that turns Device, RowData and CommandObject JSON into their subclasses.
	 */
	public static Gson getGsonInstance() {
		return gson;
	}

	public static Gson getCleanGsonInstance() {
		return cleanGson;
	}

	/**
	 * Gson that reads and writes only the fields marked @Expose.
	 */
	public static Gson getExcludeAnnotationGsonInstance() {
		return exposeGson;
	}

	/**
	 * 命令字节加上 JSON 文本的字节，字符集与命令的 new String(bytes, 1, len - 1) 相同
	 */
	public static byte[] getBytes(byte cmd, String json) {
		// String.getBytes uses the platform charset, matching how the commands decode with new
		// String; for cmd 0x39 and "{}" the result is the three bytes 39 7B 7D.
		return appendData(new byte[] { cmd }, json.getBytes());
	}

	/**
	 * 从 offset 起取 length 个字节
	 */
	public static byte[] subData(byte[] src, int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(src, offset, result, 0, length);
		return result;
	}

	public static byte[] appendData(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	public static String byte2Hex(byte[] data) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Masking keeps each byte to two hex digits, so (byte) 0xFF prints FF, and {0x0A,
			// (byte) 0xFF} gives "0A FF" once the trailing space is trimmed.
			sb.append(String.format("%02X ", b & 0xFF));
		}
		return sb.toString().trim();
	}

	public static boolean checkBytesLength(byte[] data, int length) {
		return data != null && data.length == length;
	}

	/**
	 * 无符号读取一个字节
	 */
	public static int readByte(byte b) {
		return byte2Int(b);
	}

	public static int byte2Int(byte b) {
		return b & 0xFF;
	}

	public static byte int2Byte(int i) {
		return (byte) i;
	}

	public static byte[] writeInt(int value) {
		// ByteBuffer is big-endian by default, so 258 becomes 00 00 01 02.
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static int readInt(byte[] data) {
		// Reads the first four bytes; a shorter array throws BufferUnderflowException.
		return ByteBuffer.wrap(data).getInt();
	}

	public static byte[] writeShort(short value) {
		return ByteBuffer.allocate(2).putShort(value).array();
	}

	public static short readShort(byte[] data) {
		return ByteBuffer.wrap(data).getShort();
	}

	public static byte[] writeLong(long value) {
		return ByteBuffer.allocate(8).putLong(value).array();
	}

	public static byte[] gZip(byte[] data) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			// Closing writes the gzip trailer, which toByteArray must include.
			gzip.close();
			return bos.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] unGZip(byte[] data) {
		try {
			GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = gzip.read(buffer)) > 0) {
				bos.write(buffer, 0, n);
			}
			gzip.close();
			return bos.toByteArray();
		} catch (IOException e) {
			// Input that is not gzip data surfaces as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	public static byte[] encryptBasedDes(byte[] data, byte[] key) {
		return des(Cipher.ENCRYPT_MODE, data, key);
	}

	public static byte[] decryptBasedDes(byte[] data, byte[] key) {
		return des(Cipher.DECRYPT_MODE, data, key);
	}

	private static byte[] des(int mode, byte[] data, byte[] key) {
		try {
			// PKCS5 padding rounds the output up to whole 8-byte blocks, so 13 bytes encrypt to
			// 16.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			// DESKeySpec takes the key's first 8 bytes; a key shorter than that, or bad padding on
			// decrypt, ends as IllegalArgumentException.
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 由中间密钥生成 8 字节的 DES 密钥
	 */
	public static byte[] getDesKey(byte[] midKey) {
		// MD5 gives 16 bytes, and the first 8 of them become the DES key.
		return subData(md5(midKey), 0, 8);
	}

	/**
	 * 中间密钥：登录 key 与时间戳前 4 个字节的摘要。A null key counts as empty.
	 */
	public static byte[] GetMidKey(String key, byte[] timeStamp) {
		// The timestamp must hold at least 4 bytes, or subData throws.
		byte[] keyBytes = (key == null ? "" : key).getBytes();
		return md5(appendData(keyBytes, subData(timeStamp, 0, 4)));
	}

	/**
	 * 4 字节校验码：中间密钥与整个包的摘要，包里第 13 到 16 字节（校验码本身）按 0 计算
	 */
	public static byte[] calCheckSum(byte[] data, byte[] midKey) {
		MessageDigest digest = md5Digest();
		digest.update(midKey);
		// Indices 13 to 16 hold the checksum itself and are hashed as four zeros, so the sender
		// and the receiver get the same digest whether or not that slot is filled. The packet
		// needs at least 17 bytes: an 18-byte packet hashes bytes 0 to 12, then four zeros, then
		// byte 17.
		digest.update(data, 0, 13);
		digest.update(new byte[4]);
		digest.update(data, 17, data.length - 17);
		return subData(digest.digest(), 0, 4);
	}

	private static byte[] md5(byte[] data) {
		return md5Digest().digest(data);
	}

	private static MessageDigest md5Digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 对象的类名与各个公有字段的值；名字里带 pass 的字符串字段不记录内容
	 */
	public static String dumpObjectValue(Object object) {
		if (object == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append(" {");
		// getFields lists public fields, inherited ones included, in no set order; static ones are
		// skipped.
		for (Field field : object.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			Object value;
			try {
				value = field.get(object);
			} catch (IllegalAccessException e) {
				value = e;
			}
			// Only String fields whose names contain pass are masked; a nested object is printed
			// by its own toString.
			if (field.getName().toLowerCase().contains("pass") && value instanceof String) {
				value = "***";
			}
			sb.append(' ').append(field.getName()).append('=').append(value).append(';');
		}
		return sb.append(" }").toString();
	}
}
