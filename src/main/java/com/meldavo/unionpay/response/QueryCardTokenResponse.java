/*
 * Carries a card-token query outcome as plain strings that stay null until set: a result code with
 * its message, the raw data, a response code and the token.
 */
package com.meldavo.unionpay.response;

public class QueryCardTokenResponse {
	public static final String SUCCESS = "SUCCESS";
	public static final String UNKNOW = "UNKNOW";
	public static final String FAIL = "FAIL";
	
	private String result;
	private String resultMsg;
	private String rawData;
	/**
	 * respCode and result are independent fields, and setting one never updates the other.
	 */
	private String respCode;
	private String token;
	
	/**
	 * These static getters return the same constants as the public fields, for code that reads
	 * them through a method.
	 */
	public static String getSuccess() {
		return SUCCESS;
	}

	public static String getUnknow() {
		return UNKNOW;
	}

	public static String getFail() {
		return FAIL;
	}

	public String getRawData() {
		return rawData;
	}
	
	public String getRespCode() {
		return respCode;
	}

	public String getToken() {
		return token;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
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
