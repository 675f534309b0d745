package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

public final class ByteEscapeCodec {
	public static int doubleInt(int intByte) {
		return 2 * intByte;
	}

	public static byte[] encodeEscaped(byte[] pubCipherData) {
		int nUsedLen = 0;
		byte[] pubCopyData = new byte[doubleInt(pubCipherData.length)];

		for (int i = 0; i < pubCipherData.length; ++i) {
			// bytes outside 40..119 are written as a marker ('x', 'y' or 'z')
			// followed by an offset byte
			int intCurByte = pubCipherData[i] & 0xFF;
			if (intCurByte < 40) {
				// encode by add 48 decimal
				pubCopyData[nUsedLen++] = 0x78;
				pubCopyData[nUsedLen++] = (byte) ((intCurByte + 48) & 0xFF);
			} else if (intCurByte < 120) {
				// straight copy
				pubCopyData[nUsedLen++] = pubCipherData[i];
			} else if (intCurByte < 190) {
				// encode by subtracting from 238 decimal if it is 'x'
				// or above
				pubCopyData[nUsedLen++] = 0x79;
				pubCopyData[nUsedLen++] = (byte) ((238 - intCurByte) & 0xFF);
			} else {
				// encode by subtracting from 303 decimal if it is 190
				// or above
				pubCopyData[nUsedLen++] = 0x7A;
				pubCopyData[nUsedLen++] = (byte) ((303 - intCurByte) & 0xFF);
			}
		}

		return pubCopyData;
	}

	public static byte[] decodeEscaped(byte[] pubEscapeData) {
		int nCurByte;
		int curState = 0, intCurByte, nUsedLen = 0;
		byte[] pubCopyData = new byte[pubEscapeData.length];

		for (int i = 0; i < pubEscapeData.length; ++i) {
			intCurByte = pubEscapeData[i] & 0xFF;
			nCurByte = pubEscapeData[i];

			switch (curState) {
			case 0x78:
				pubCopyData[nUsedLen++] = (byte) ((intCurByte - 48) & 0xFF);
				curState = 0;
				break;
			case 0x79:
				pubCopyData[nUsedLen++] = (byte) ((238 - intCurByte) & 0xFF);
				curState = 0;
				break;
			case 0x7A:
				pubCopyData[nUsedLen++] = (byte) ((303 - intCurByte) & 0xFF);
				curState = 0;
				break;
			default:
				if (nCurByte == 0x78) {
					curState = 0x78;
				} else if (nCurByte == 0x79) {
					curState = 0x79;
				} else if (nCurByte == 0x7A) {
					curState = 0x7A;
				} else {
					pubCopyData[nUsedLen++] = pubEscapeData[i];
				}
			}
		}
		return java.util.Arrays.copyOf(pubCopyData, nUsedLen);
	}
}
