/*
 * Holds the outcome of a call as a result code (compared against the PAY_ constants), a message
 * and the raw response text; toString prints only the code and the message.
 */
package com.meldavo.cib.response;

public class CIBCSBPayResponse {
	
	public static final String PAY_SUCCESS = "SUCCESS";
	
	public static final String PAY_UNKNOW = "UNKNOW";
	
	public static final String PAY_FAIL = "FAIL";
	
	private String payResult;
	
	private String resultMsg;
	
	private String rawData;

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
	
	/**
	 * Protected, so only classes in this package or subclasses can set the result, while any
	 * caller can read it.
	 */
	protected void setPayResult(String value) {
		this.payResult = value;
	}
	
	public String getPayResult() {
		return this.payResult;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(payResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}
}
