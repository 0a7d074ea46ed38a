/*
 * Result of a refund call: refundResult, a message and raw data, all with public setters. The
 * REFUND_ constants give three outcome strings, with UNKNOW beside success and failure.
 */
package com.meldavo.baidu;

/**
 * 
 * @refund result of business
 * 
 */
public class BaiduRefundResponse {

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

	public void setRefundResult(String status) {
		this.refundResult = status;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	/**
	 * Prints refundResult under the resultResult label, plus resultMsg; rawData is omitted.
	 */
	public String toString() {
		return "resultResult=" + refundResult + "," + "resultMsg=" + resultMsg;
	}

	public static final String REFUND_SUCCESS = "SUCCESS"; // 退款成功
	public static final String REFUND_FAIL = "FAIL"; // 退款失败
	public static final String REFUND_UNKNOW = "UNKNOW"; // 状态未知
}
