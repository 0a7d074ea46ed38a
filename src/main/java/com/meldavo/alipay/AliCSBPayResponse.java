/*
 * Holds the outcome of one QR-code payment: a result code meant to be one of the four PAY_
 * constants, a message, the raw reply and the Alipay trade number. Only package classes or
 * subclasses can set the result because setPayResult is protected, and toString shows only the
 * result and message.
 */
package com.meldavo.alipay;

public class AliCSBPayResponse {
	public static final String PAY_SUCCESS = "SUCCESS";
	public static final String PAY_OVER_TIME = "OVER_TIME";
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";
	private String payResult;
	private String resultMsg;
	private String rawData;
	private String alipayTradeNo;

	public String getAlipayTradeNo() {
		return this.alipayTradeNo;
	}

	public void setAlipayTradeNo(String alipayTradeNo) {
		this.alipayTradeNo = alipayTradeNo;
	}

	public String getRawData() {
		return this.rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getResultMsg() {
		return this.resultMsg;
	}

	public void setResultMsg(String message) {
		this.resultMsg = message;
	}

	protected void setPayResult(String value) {
		this.payResult = value;
	}

	public String getPayResult() {
		return this.payResult;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(this.payResult).append(",");
		sb.append("ResultMsg=").append(this.resultMsg);
		return sb.toString();
	}
}
