/*
 * Holds the outcome of a call: a result code to compare against the three PAY_ constants, a
 * message, the raw response text and chnlTradeNo. toString prints only the result code and the
 * message, leaving out rawData and chnlTradeNo.
 */
package com.meldavo.cib.response;

public class CIBBSCPayResponse {
	
	public static final String PAY_SUCCESS = "SUCCESS";
	
	public static final String PAY_UNKNOW = "UNKNOW";
	
	public static final String PAY_FAIL = "FAIL";
	
	private String payResult;
	
	private String resultMsg;
	
	private String rawData;

	private String chnlTradeNo;

	public String getChnlTradeNo() {
		return chnlTradeNo;
	}

	public void setChnlTradeNo(String chnlTradeNo) {
		this.chnlTradeNo = chnlTradeNo;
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
	
	/**
	 * Public and unchecked, so the value can be any string, not only one of the PAY_ constants.
	 */
	public void setPayResult(String value) {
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
