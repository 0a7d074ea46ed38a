/*
 * Official-account pay reply: token_id and pay_info come from the gateway reply and have only
 * getters, while the remaining fields, the items split out of pay_info, have setters so that code
 * outside this class can fill them after parsing.
 */
package com.meldavo.wft.response;

/**
 * 公众号支付返回. pay_info 是 JSON 串，WFTPay.JSPay 把其中各项拆到 *InPayInfo 等字段.
 */
public class WFTJSPayResponse extends WFTTradeResponse {

	private String token_id;

	/**
	 * Raw JSON string; the split-out fields below stay null until something copies them out of it.
	 */
	private String pay_info;

	private String appIdInPayInfo;

	private String timeStamp;

	/**
	 * Status entry of pay_info, distinct from the inherited status field.
	 */
	private String statusInPayInfo;

	private String signTypeInPayInfo;

	/**
	 * pay_info 的 package 中 prepay_id= 后面的部分
	 */
	private String prepay_id;

	private String callback_url;

	/**
	 * Nonce from pay_info, separate from the nonce_str inherited from WFTTradeResponse.
	 */
	private String nonceStr_PayInfo;

	private String paySign;

	public String getToken_id() {
		return token_id;
	}

	public String getPay_info() {
		return pay_info;
	}

	public String getAppIdInPayInfo() {
		return appIdInPayInfo;
	}

	public void setAppIdInPayInfo(String appIdInPayInfo) {
		this.appIdInPayInfo = appIdInPayInfo;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getStatusInPayInfo() {
		return statusInPayInfo;
	}

	public void setStatusInPayInfo(String statusInPayInfo) {
		this.statusInPayInfo = statusInPayInfo;
	}

	public String getSignTypeInPayInfo() {
		return signTypeInPayInfo;
	}

	public void setSignTypeInPayInfo(String signTypeInPayInfo) {
		this.signTypeInPayInfo = signTypeInPayInfo;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getCallback_url() {
		return callback_url;
	}

	public void setCallback_url(String callback_url) {
		this.callback_url = callback_url;
	}

	public String getNonceStr_PayInfo() {
		return nonceStr_PayInfo;
	}

	public void setNonceStr_PayInfo(String nonceStr_PayInfo) {
		this.nonceStr_PayInfo = nonceStr_PayInfo;
	}

	public String getPaySign() {
		return paySign;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}
}
