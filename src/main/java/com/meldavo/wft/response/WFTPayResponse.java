/*
 * Base holder for reply outcomes: a request-level result and message, a trade-level result and
 * message, and the raw reply text. SUCCESS, FAIL and UNKNOW are offered as values for the result
 * fields.
 */
package com.meldavo.wft.response;

/**
 * 基础返回实体类，其他返回实体类需继承该类.
 */
public class WFTPayResponse {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";
	public static final String UNKNOW = "UNKNOW";

	private String requestResult;
	
	private String requestMsg;
	
	private String tradeResult;
	
	private String tradeMsg;
	
	private String rawData;

	public String getRequestResult() {
		return requestResult;
	}

	public String getRequestMsg() {
		return requestMsg;
	}

	public String getTradeResult() {
		return tradeResult;
	}

	public String getTradeMsg() {
		return tradeMsg;
	}

	public void setRequestResult(String requestResult) {
		this.requestResult = requestResult;
	}

	public void setRequestMsg(String requestMsg) {
		this.requestMsg = requestMsg;
	}

	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}

	public void setTradeMsg(String tradeMsg) {
		this.tradeMsg = tradeMsg;
	}
	
	/**
	 * getPayResult/setPayResult and getResultMsg/setResultMsg are second names for tradeResult and
	 * tradeMsg, so a write through either name changes the same field.
	 */
	public String getPayResult() {
		return tradeResult;
	}
	public void setPayResult(String payResult) {
		this.tradeResult = payResult;
	}

	public String getResultMsg() {
		return tradeMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.tradeMsg = resultMsg;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	
}
