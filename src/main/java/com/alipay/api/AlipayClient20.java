package com.alipay.api;

/**
 * 支付宝开放平台客户端：SDK 的 DefaultAlipayClient，网关地址固定为开放平台网关，
 * 签名方式为 SDK 默认的 RSA（SHA1withRSA），格式 json。
 */
public class AlipayClient20 extends DefaultAlipayClient {

	public static final String SERVER_URL = "https://openapi.alipay.com/gateway.do";

	public AlipayClient20(String appId, String privateKey) {
		super(SERVER_URL, appId, privateKey);
	}
}
