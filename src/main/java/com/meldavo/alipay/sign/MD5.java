package com.meldavo.alipay.sign;

/**
 * MD5 签名：对 text + key 取 MD5，结果为 32 位小写十六进制
 */
public class MD5 {

	/**
	 * 签名字符串
	 * @param text 需要签名的字符串
	 * @param key 密钥（直接接在 text 后面，如 "&key=xxx"）
	 * @param charset 编码格式
	 * @return 签名结果
	 */
	public static String sign(String text, String key, String charset) {
		return com.meldavo.paytool.util.MD5.MD5Encode(text + key, charset);
	}
}
