/*
 * Plain holder for a refund response: an outcome string, a message and the raw data, each with a
 * getter and setter.
 */
package com.meldavo.fomopay.response;

/**
 * Fomo退款响应
 */
public class FomoCSBRefundRes {
	public static final String VOID_SUCCESS = "SUCCESS";

	public static final String VOID_FAIL = "FAIL";
	
	/**
	 * Spelled "UNKNOW" with no trailing N, unlike the trade constants elsewhere, so equality
	 * checks must use this constant rather than a literal.
	 */
	public static final String VOID_UNKNOW = "UNKNOW";
	
	private String voidResult;

	private String resultMsg;

	private String rawData;

	public String getVoidResult() {
		return voidResult;
	}

	public void setVoidResult(String voidResult) {
		this.voidResult = voidResult;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	
	
}
