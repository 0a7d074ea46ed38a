package com.meldavo.swiftpass.util;

import com.meldavo.paytool.util.RequestTool;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名工具：待签名参数的过滤与拼接，以及 CDATA 的包裹与去除
 */
public class SignUtils {

	private static final String CDATA_START = "<![CDATA[";
	private static final String CDATA_END = "]]>";

	/**
	 * 过滤参数：去掉 sign 和空值，值去掉 CDATA 包裹（签名按原值计算）
	 * @param params 参数
	 * @return 待签名的参数
	 */
	public static HashMap<String, String> paraFilter(Map<String, String> params) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			String value = removeCdata(e.getValue());
			if (!"sign".equalsIgnoreCase(e.getKey()) && value != null && !value.isEmpty()) {
				result.put(e.getKey(), value);
			}
		}
		return result;
	}

	/**
	 * 按参数名升序拼成 k=v&amp;k=v 接到 sb 后
	 * @param encoding 为 true 时值按 UTF-8 做 URL 编码
	 */
	public static void buildPayParams(StringBuilder sb, Map<String, String> payParams, boolean encoding) {
		Map<String, String> params = new HashMap<String, String>(payParams);
		if (encoding) {
			params.replaceAll((k, v) -> v == null ? null : URLEncoder.encode(v, StandardCharsets.UTF_8));
		}
		sb.append(RequestTool.createLinkString(params));
	}

	/**
	 * 值包上 CDATA；null 仍为 null
	 */
	public static String setCdata(String value) {
		return value == null ? null : CDATA_START + value + CDATA_END;
	}

	static String removeCdata(String value) {
		if (value != null && value.startsWith(CDATA_START) && value.endsWith(CDATA_END)) {
			return value.substring(CDATA_START.length(), value.length() - CDATA_END.length());
		}
		return value;
	}
}
