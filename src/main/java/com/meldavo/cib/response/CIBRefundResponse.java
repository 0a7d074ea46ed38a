/*
 * Holds the result of a refund call: a code to compare against REFUND_SUCCESS, REFUND_FAIL or
 * REFUND_UNKNOW, a message and the raw response; toString prints only the code and the message.
 */
package com.meldavo.cib.response;

public class CIBRefundResponse {
	
	public static final String REFUND_SUCCESS = "SUCCESS";
	
	public static final String REFUND_FAIL = "FAIL";
	
	public static final String REFUND_UNKNOW = "UNKNOW";
	
	private String refundResult;
	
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
	 * Public and unchecked, so the value can be any string, not only one of the three REFUND_
	 * constants.
	 */
	public void setRefundResult(String value) {
		this.refundResult = value;
	}
	
	public String getRefundResult() {
		return this.refundResult;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("refundResult=").append(refundResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}
}
