package com.meldavo.paytool.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制，大小写由调用方自行转换。
 */
public class MD5 {

	/**
	 * 对字符串的 UTF-8 字节取 MD5
	 * @param s 原文
	 * @return 32 位小写十六进制
	 */
	public static String MD5Encode(String s) {
		return MD5Encode(s, "UTF-8");
	}

	/**
	 * 按指定字符集取字节后做 MD5
	 * @param s 原文
	 * @param charset 字符集，如 GBK、UTF-8
	 * @return 32 位小写十六进制
	 */
	public static String MD5Encode(String s, String charset) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(charset));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 京东退款签名：对 link + key 取 MD5
	 */
	public static String jdRefundMD5(String link, String key) {
		return MD5Encode(link + key);
	}
}
