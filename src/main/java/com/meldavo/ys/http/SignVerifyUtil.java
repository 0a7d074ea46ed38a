/*
 * Delegates both signing and verification to the xl utility, passing this package's own
 * Constant.Field.SIGN as the field to skip and compare.
 */
package com.meldavo.ys.http;

import net.sf.json.JSONObject;

/**
 * 与 xl 包同一签名规则（见 com.meldavo.xl.http.SignVerifyUtil），签名字段为 Constant.Field.SIGN，即 "Sign"。
 */
public class SignVerifyUtil {

	public static String sign(JSONObject data, String key) {
		return com.meldavo.xl.http.SignVerifyUtil.sign(data, key, Constant.Field.SIGN);
	}

	public static boolean verify(JSONObject data, String key) {
		return com.meldavo.xl.http.SignVerifyUtil.verify(data, key, Constant.Field.SIGN);
	}
}
