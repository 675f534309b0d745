/*
 * Turns a string into ASCII-only ciphertext and back. The encrypt path runs UTF-8 bytes through
 * KeyedByteCipher, using a key built by XORing two masks, and then escapes the result with
 * ByteEscapeCodec. The decrypt methods undo the escape first and then the cipher; each call builds
 * its own cipher, so calls share no state.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import java.io.UnsupportedEncodingException;

public final class CipherUtil {
	// key material placeholder; the cipher key is keyMaskA XOR keyMaskB
	static final byte keyMaskA[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

	static final byte keyMaskB[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

	public static String encryptString(String value)
			throws UnsupportedEncodingException {
		// Empty input returns an empty string without using the cipher, while null input throws
		// from length().
		if (value.length() == 0)
			return new String();
		KeyedByteCipher cipher = new KeyedByteCipher(buildKey());
		byte cipherBytes[] = cipher.transform(value.getBytes("UTF8"), true);
		cipherBytes = ByteEscapeCodec.encodeEscaped(cipherBytes);
		// encodeEscaped returns an array twice the input length, with zeros past the bytes it
		// wrote. Every escaped byte lies in 40..122 and so is never zero, which makes trimming
		// trailing zeros exact: 3 plain-range bytes give a 6-byte array and a length of 3.
		int byteLength = contentLength(cipherBytes);
		return new String(cipherBytes, 0, byteLength);
	}

	public static String decryptString(String value) {
		byte decodedBytes[] = decryptToBytes(value);
		int byteLength = contentLength(decodedBytes);
		return new String(decodedBytes, 0, byteLength, java.nio.charset.StandardCharsets.UTF_8);
	}

	public static String decryptStringWithCharset(String value,
			String charsetName) throws UnsupportedEncodingException {
		byte decodedBytes[] = decryptToBytes(value);
		int byteLength = contentLength(decodedBytes);
		return new String(decodedBytes, 0, byteLength, charsetName);
	}

	private static byte[] decryptToBytes(String value) {
		try {
			KeyedByteCipher cipher = new KeyedByteCipher(buildKey());
			byte decodedBytes[] = value.getBytes("UTF8");
			decodedBytes = ByteEscapeCodec.decodeEscaped(decodedBytes);
			int byteLength = decodedBytes.length;
			byte dataBytes[];
			if (byteLength != decodedBytes.length) {
				dataBytes = new byte[byteLength];
				System.arraycopy(decodedBytes, 0, dataBytes, 0, byteLength);
			} else {
				dataBytes = decodedBytes;
			}
			decodedBytes = cipher.transform(dataBytes, false);
			return decodedBytes;
		} catch (Exception decryptException) {
			// Any failure, including a null value, yields an empty array, so decryptString returns
			// an empty string instead of throwing.
			return new byte[0];
		}
	}

	private static int contentLength(byte byteArray[]) {
		int position;
		for (position = byteArray.length - 1; position >= 0
				&& byteArray[position] == 0; position--)
			;
		return position + 1;
	}

	private static String buildKey() {
		byte result[] = new byte[keyMaskA.length];
		for (int i = 0; i < keyMaskA.length; i++) {
			result[i] = (byte) (keyMaskA[i] ^ keyMaskB[i]);
		}

		return new String(result);
	}

}
