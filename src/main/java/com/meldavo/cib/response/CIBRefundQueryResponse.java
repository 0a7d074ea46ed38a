/*
 * Holds a refund query result at two levels: queryResult says whether the query ran (QUERY_
 * constants), and refundResult gives the refund's state (REFUND_ constants). It also keeps the
 * message, the raw response and weixinTradeNo.
 */
package com.meldavo.cib.response;

public class CIBRefundQueryResponse {

	public static final String QUERY_SUCCESS = "SUCCESS";
	public static final String QUERY_FAIL = "FAIL";
	/**
	 * REFUND_SUCCESS and REFUND_FAIL share their strings with QUERY_SUCCESS and QUERY_FAIL, so
	 * tell them apart by which field holds the value.
	 */
	public static final String REFUND_SUCCESS = "SUCCESS";
	public static final String REFUND_FAIL = "FAIL";
	public static final String REFUND_PROCESSING = "PROCESSING";
	public static final String REFUND_NOTSURE = "NOTSURE";
	public static final String REFUND_CHANGE = "CHANGE";
	private String queryResult;
	private String resultMsg;
	private String refundResult;

	private String rawData;

	public String getWeixinTradeNo() {
		return weixinTradeNo;
	}

	public void setWeixinTradeNo(String weixinTradeNo) {
		this.weixinTradeNo = weixinTradeNo;
	}

	private String weixinTradeNo;

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getResultMsg() {
		return resultMsg;
	}
	
	public String getRefundResult() {
		return refundResult;
	}
	
	public void setRefundResult(String value) {
		this.refundResult = value;
	}

	public void setResultMsg(String message) {
		this.resultMsg = message;
	}
	
	public void setQueryResult(String value) {
		this.queryResult = value;
	}
	
	public String getQueryResult() {
		return this.queryResult;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("queryResult=").append(queryResult).append(",");
		sb.append("ResultMsg=").append(resultMsg).append(",");
		// The refund state is printed under the label "tradeStatus", the same label
		// CIBQueryResponse uses for its trade state.
		sb.append("tradeStatus=").append(refundResult);
		return sb.toString();
	}
}
