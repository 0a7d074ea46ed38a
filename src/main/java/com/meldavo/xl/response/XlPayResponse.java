/*
 * Base class of every response here, holding payResult, resultMsg and rawData with pass-through
 * accessors; it is not abstract, so it can also be instantiated on its own.
 */
package com.meldavo.xl.response;

public class XlPayResponse {
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";
	public static final String UNKNOW = "UNKNOW";
	private String payResult;
	private String resultMsg;
	private String rawData;
	public String getPayResult() {
		return payResult;
	}
	public void setPayResult(String payResult) {
		this.payResult = payResult;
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
