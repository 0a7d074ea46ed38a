/*
 * Carries the outcome of a card-token opening call as a result code and a message, both null until
 * set.
 */
package com.meldavo.unionpay.response;

public class OpenCardTokenResponse {
	/**
	 * setResult does not limit result to these three values.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String UNKNOW = "UNKNOW";
	public static final String FAIL = "FAIL";
	
	private String result;
	private String resultMsg;
	
	public String getResult() {
		return result;
	}
	
	public String getResultMsg() {
		return resultMsg;
	}
	
	public void setResult(String result) {
		this.result = result;
	}
	
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
