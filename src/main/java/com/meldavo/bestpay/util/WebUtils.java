package com.meldavo.bestpay.util;

import java.io.IOException;

public class WebUtils {

	/**
	 * POST 请求，交给支付宝 SDK 的 WebUtils 完成（无代理、无额外请求头）
	 * @param url 请求地址
	 * @param ctype 请求类型
	 * @param content 请求字节数组
	 * @param connectTimeout 连接超时（毫秒）
	 * @param readTimeout 读超时（毫秒）
	 * @return 响应字符串
	 */
	public static String doPost(String url, String ctype, byte[] content, int connectTimeout, int readTimeout)
			throws IOException {
		return com.alipay.api.internal.util.WebUtils.doPost(url, ctype, content, connectTimeout, readTimeout, null,
				0, null, null);
	}
}
