/*
 * Result of a refund query. queryResult holds the query-level status and can be set only from this
 * package or a subclass. refundResult holds the refund's own status and has a public setter. Both
 * pairs of constants use the same strings, SUCCESS and FAIL.
 */
package com.meldavo.baidu;

/**
 * 
 * @refund query result of business
 * 
 */
public class BaiduRefundQueryResponse {
	private String queryResult;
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

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	protected void setQueryResult(String status) {
		this.queryResult = status;
	}

	public String getQueryResult() {
		return queryResult;
	}

	/**
	 * Ends with a trailing comma after ResultMsg; rawData is not printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("queryResult=").append(queryResult).append(",");
		sb.append("refundResult=").append(refundResult).append(",");
		sb.append("ResultMsg=").append(resultMsg).append(",");
		return sb.toString();
	}

	public static final String QUERY_SUCCESS = "SUCCESS";
	public static final String QUERY_FAIL = "FAIL";

	public static final String REFUND_SUCCESS = "SUCCESS"; // 退款成功
	public static final String REFUND_FAIL = "FAIL"; // 退款失败

	public String getRefundResult() {
		return refundResult;
	}

	public void setRefundResult(String refundResult) {
		this.refundResult = refundResult;
	}
}
