/*
 * Base of every gateway request, holding the service name set by subclass constructors, the
 * merchant number and a nonce.
 */
package com.meldavo.wft.request;

import com.meldavo.paytool.util.RandomStringGenerator;

/**
 * 网关请求的公共字段；getter 名即报文字段名
 */
public abstract class WFTTradeRequest extends WFTPayRequest {

	/**
	 * 服务名称
	 */
	private String service;
	/**
	 * 商户号
	 */
	private String mch_id;
	/**
	 * 随机字符串
	 */
	private String nonce_str = RandomStringGenerator.getRandomStringByLength(32);

	/**
	 * Each instance gets a fresh 32-character random nonce during construction; setNonce_str can
	 * replace it.
	 */
	protected WFTTradeRequest(String service) {
		this.service = service;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}
}
