/*
 * Holds the outcome of one barcode payment: a result code meant to be one of the four PAY_
 * constants, a message, buyer and trade identifiers, pay time and the raw reply text. setPayResult
 * is protected, so only classes in this package or subclasses can set the result, while every
 * other field has a public setter.
 */
package com.meldavo.alipay;

public class AliBSCPayResponse {
	public static final String PAY_SUCCESS = "SUCCESS";
	public static final String PAY_OVER_TIME = "OVER_TIME";
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";
	private String payResult;
	private String resultMsg;
	/**
	 * buyerLoginId and alipayTradeNo start as empty strings, so toString prints buyerLoginId=
	 * rather than null when unset; payResult and resultMsg still print as null.
	 */
	private String buyerLoginId = "";
	private String alipayTradeNo = "";
	private String payTime;
	private String rawData;

	public String getBuyerLoginId() {
		return this.buyerLoginId;
	}

	public void setBuyerLoginId(String buyerLoginId) {
		this.buyerLoginId = buyerLoginId;
	}

	public String getAlipayTradeNo() {
		return this.alipayTradeNo;
	}

	public void setAlipayTradeNo(String alipayTradeNo) {
		this.alipayTradeNo = alipayTradeNo;
	}

	public String getPayTime() {
		return this.payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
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
		sb.append("buyerLoginId=").append(this.buyerLoginId).append(",");
		sb.append("PayResult=").append(this.payResult).append(",");
		sb.append("ResultMsg=").append(this.resultMsg);
		return sb.toString();
	}
}
