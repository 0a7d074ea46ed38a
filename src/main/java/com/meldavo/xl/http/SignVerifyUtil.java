package com.meldavo.xl.http;

import java.util.HashMap;
import java.util.Map;

import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.RequestTool;

import net.sf.json.JSONObject;

/**
 * 签名规则：除签名字段外的非空字段按 key 升序拼成 k=v&k=v，末尾接密钥，取 MD5（32 位小写十六进制）。
 * json-lib 把 bean 的 null 属性写成 ""，所以请求里签名前已有空的 sign 字段，签名和验签都跳过它。
 * ys 包用同一规则，只是签名字段叫 "Sign"。
 */
public class SignVerifyUtil {

	public static String sign(JSONObject data, String key) {
		return sign(data, key, Constant.Field.SIGN);
	}

	public static boolean verify(JSONObject data, String key) {
		return verify(data, key, Constant.Field.SIGN);
	}

	/**
	 * @param signField 签名字段名，不参与签名
	 */
	public static String sign(JSONObject data, String key, String signField) {
		Map<String, String> params = new HashMap<String, String>();
		for (Object name : data.keySet()) {
			String value = data.getString((String) name);
			if (!signField.equals(name) && value.length() > 0) {
				params.put((String) name, value);
			}
		}
		return MD5.MD5Encode(RequestTool.createLinkString(params) + key, Constant.DEFAULT_CHARSET);
	}

	/**
	 * 按同一规则重算，与 data 中 signField 的值比较；没有签名字段即不通过。
	 */
	public static boolean verify(JSONObject data, String key, String signField) {
		return sign(data, key, signField).equals(data.optString(signField));
	}
}
