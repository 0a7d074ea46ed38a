/*
 * Holds a refund outcome: refundResult is one of the three constants, resultMsg is a message, and
 * rawData is the reply.
 */
package com.meldavo.bestpay.response;

/**
 * @Description: 翼支付退款响应
 */
public class BestpayRefundResponse {
	
	public static final String REFUND_SUCCESS = "SUCCESS";
	public static final String REFUND_FAIL = "FAIL";
	/**
	 * Set only when no reply arrived, so whether the refund happened is unknown.
	 */
	public static final String REFUND_UNKNOW = "UNKNOW";
	
	private String refundResult;
	private String resultMsg;
	
	private String rawData;
	
	public String getRefundResult() {
		return refundResult;
	}
	public void setRefundResult(String refundResult) {
		this.refundResult = refundResult;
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
