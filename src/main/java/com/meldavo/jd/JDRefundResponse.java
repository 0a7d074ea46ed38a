/*
 * Result of a refund request: refundResult holds SUCCESS, FAIL or UNKOWN, kept with a message and
 * the raw reply.
 */
package com.meldavo.jd;

public class JDRefundResponse {

	public static final String REFUND_SUCCESS = "SUCCESS";//退款成功
	public static final String REFUND_FAIL = "FAIL";//退款失败
	/**
	 * Has the same value as REFUND_FAIL, so a comparison with either constant matches both.
	 */
	public static final String REFUND_NET_ERROR = "FAIL";//网络超时
	public static final String REFUND_UNKOWN = "UNKOWN";
	
	private String refundResult;
	private String resultMsg;
	private String rawData;
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public String getRefundResult() {
		return refundResult;
	}
	public void setRefundResult(String value) {
		this.refundResult = value;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String value) {
		this.resultMsg = value;
	}
	/**
	 * Omits rawData.
	 */
	public String toString(){
		return "resultResult="+this.refundResult+",resultMsg="+this.resultMsg;
	}
}
