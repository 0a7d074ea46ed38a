/*
 * Carries the outcome of a pay request: a result code, a message, the raw reply text, the platform
 * trade number and an exchange rate. payResult is meant to hold one of the three constants below.
 * Its setter is protected, so only this package or subclasses can set it.
 */
package com.meldavo.weixin;

public class WxOverSeaBSCPayResponse {
	public static final String PAY_SUCCESS = "SUCCESS";
	/**
	 * Compare against this constant rather than a literal, since the value is spelled exactly as
	 * shown.
	 */
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";
	private String payResult;
	private String resultMsg;
	private String rawData;
	private String weixinTradeNo;
	private String exchangeRate;//汇率

	public String getWeixinTradeNo() {
		return weixinTradeNo;
	}

	public void setWeixinTradeNo(String weixinTradeNo) {
		this.weixinTradeNo = weixinTradeNo;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String message) {
		this.resultMsg = message;
	}

	protected void setPayResult(String value) {
		this.payResult = value;
	}

	public String getPayResult() {
		return payResult;
	}

	@Override
	public String toString() {
		// Reports only payResult and resultMsg, e.g. "PayResult=SUCCESS,ResultMsg=OK"; rawData,
		// the trade number and the rate are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(this.payResult).append(",");
		sb.append("ResultMsg=").append(this.resultMsg);
		return sb.toString();
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	
	
}
