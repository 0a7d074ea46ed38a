package com.meldavo.paytool.util;

import java.util.Map;
import java.util.TreeMap;

public class RequestTool {

	/**
	 * 把参数按 key 升序排列，拼成 k=v&k=v 形式（不做 URL 编码，跳过 null 值，保留 sign）
	 * @param params 参数
	 * @return 拼接后的字符串
	 */
	public static String createLinkString(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
