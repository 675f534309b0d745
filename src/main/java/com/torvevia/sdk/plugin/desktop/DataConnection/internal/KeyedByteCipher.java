package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A reversible byte cipher under a text key: a 64-bit block cipher (Blowfish from the JDK) in
 * ECB mode. Input to encrypt is padded with zero bytes to a whole block; callers strip trailing
 * zeros after decrypting.
 */
final class KeyedByteCipher {
	private static final int BLOCK_SIZE = 8;

	private final SecretKeySpec keySpec;

	KeyedByteCipher(String key) {
		byte keyBytes[] = new byte[BLOCK_SIZE];
		byte given[] = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, BLOCK_SIZE));
		keySpec = new SecretKeySpec(keyBytes, "Blowfish");
	}

	byte[] transform(byte data[], boolean encrypt) {
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec);
			byte input[] = data;
			if (encrypt && data.length % BLOCK_SIZE != 0) {
				input = new byte[(data.length / BLOCK_SIZE + 1) * BLOCK_SIZE];
				System.arraycopy(data, 0, input, 0, data.length);
			}
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
