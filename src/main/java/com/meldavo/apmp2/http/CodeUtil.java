/*
 * Converts between byte arrays and hex text; encoding is handed to NetEngine, decoding is done
 * here.
 */
package com.meldavo.apmp2.http;

public class CodeUtil {

	/**
	 * 字节数组转十六进制字符串（大写）
	 */
	public static String byte2HexString(byte[] b) {
		return NetEngine.byte2HexString(b);
	}

	/**
	 * 十六进制字符串转字节数组，byte2HexString 的逆运算
	 */
	public static byte[] hexString2Byte(String hex) {
		// Integer division halves the length, so an odd trailing character is ignored. For example
		// "0aff" gives {0x0A, (byte)0xFF}, and the cast turns 255 into -1.
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
