package com.meldavo.its.http;

import com.meldavo.paytool.util.MD5;

public class CodeUtil {

	/**
	 * MD5 签名：UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String md5(String text) {
		return MD5.MD5Encode(text);
	}
}
