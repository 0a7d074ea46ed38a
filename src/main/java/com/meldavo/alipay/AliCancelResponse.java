/*
 * Holds the outcome of a cancel call: one of the CANCEL_ codes, a message and the raw reply, all
 * with public setters. toString prints the result and message, each as null when unset.
 */
package com.meldavo.alipay;

public class AliCancelResponse {
	public static final String CANCEL_SUCCESS = "SUCCESS";
	public static final String CANCEL_FAIL = "FAIL";
	public static final String CANCEL_UNKNOW = "UNKOWN";
	private String cancelResult;
	private String resultMsg;
	private String rawData;

	public String getRawData() {
		return this.rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getCancelResult() {
		return this.cancelResult;
	}

	public void setCancelResult(String value) {
		this.cancelResult = value;
	}

	public String getResultMsg() {
		return this.resultMsg;
	}

	public void setResultMsg(String value) {
		this.resultMsg = value;
	}

	public String toString() {
		return "resultResult=" + this.cancelResult + ",resultMsg=" + this.resultMsg;
	}
}
