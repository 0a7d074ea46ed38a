/*
 * Base for signed gateway requests. A subclass declares String fields marked with ApiField. The
 * caller sets the key, and getPostBody then builds the form body that BestPay posts.
 */
package com.meldavo.bestpay.request;

import com.meldavo.bestpay.map.ApiField;
import com.meldavo.paytool.util.MD5;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public abstract class BestpayRequest {

	/**
	 * 商户密钥，只用于计算 mac，不上送
	 */
	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 上送的表单：@ApiField 标注的非空字段按字段名升序，值做 UTF-8 URL 编码，最后是
	 * mac = MD5(字段名大写=值&amp;...&amp;KEY=密钥) 的大写十六进制
	 */
	public String getPostBody() throws UnsupportedEncodingException {
		// TreeMap keeps parameter names in case-sensitive natural order, so the body and the mac
		// string list fields in the same order.
		Map<String, String> fields = new TreeMap<String, String>();
		try {
			// getDeclaredFields sees only the concrete subclass's own fields, not inherited ones.
			// Marked fields must be Strings, or the cast fails. If two fields share a name, only
			// one is kept.
			for (Field field : getClass().getDeclaredFields()) {
				field.setAccessible(true);
				ApiField api = field.getAnnotation(ApiField.class);
				Object value = field.get(this);
				if (api != null && value != null) {
					fields.put(api.value(), (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder body = new StringBuilder();
		StringBuilder mac = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			// For amt "1 0" and id "A", the body becomes "amt=1+0&id=A&" and the mac string
			// becomes "AMT=1 0&ID=A&KEY=" plus the key. The mac therefore signs the unencoded
			// values.
			body.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "utf-8")).append("&");
			mac.append(e.getKey().toUpperCase()).append("=").append(e.getValue()).append("&");
		}
		mac.append("KEY=").append(key);
		return body.append("mac=").append(MD5.MD5Encode(mac.toString(), "UTF-8").toUpperCase()).toString();
	}
}
