/*
 * Stores the outcome of a cancel call as a result string, a message converted through
 * UtilCode.getCodeMsg, and the raw reply, with public setters for all three.
 */
package com.meldavo.alipay;

import com.meldavo.alipay.util.UtilCode;

public class AliOverSeaCancelResponse {
	/**
	 * Candidate values for cancelResult; setCancelResult takes any string and checks nothing
	 * against them.
	 */
	public final static String CANCEL_SUCCESS="SUCCESS";
	public final static String CANCEL_FAIL="FAIL";
	public final static String CANCEL_UNKNOW="UNKOWN";
    
	private String cancelResult;
	private String resultMsg;
	private String rawData;
	
	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getCancelResult() {
		return cancelResult;
	}

	public void setCancelResult(String value) {
		this.cancelResult = value;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String value) {
		value = UtilCode.getCodeMsg(value);
		this.resultMsg = value;
	}
	
	public String toString() {
		return "resultResult=" + this.cancelResult + ",resultMsg=" + this.resultMsg;
	}

}
