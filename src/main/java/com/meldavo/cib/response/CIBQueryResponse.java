/*
 * Holds a trade query result at two levels: queryResult says whether the query itself worked
 * (QUERY_ constants), and tradeStatus gives the trade's state (TRADE_ constants). It also keeps
 * the message, the raw response and weixinTradeNo.
 */
package com.meldavo.cib.response;

public class CIBQueryResponse {
	public static final String QUERY_SUCCESS = "SUCCESS";
	public static final String QUERY_FAIL = "FAIL";
	/**
	 * TRADE_SUCCESS and QUERY_SUCCESS are both "SUCCESS", so a value alone does not show which
	 * field it came from; compare each field only against its own group.
	 */
	public static final String TRADE_SUCCESS = "SUCCESS";
	public static final String TRADE_REFUND = "REFUND";
	public static final String TRADE_NOTPAY = "NOTPAY";
	public static final String TRADE_CLOSED = "CLOSED";
	public static final String TRADE_REVOKED = "REVOKED";
	public static final String TRADE_USERPAYING = "USERPAYING";
	/**
	 * TRADE_NOPAY and TRADE_NOTPAY are different strings, so a check for one does not match the
	 * other.
	 */
	public static final String TRADE_NOPAY = "NOPAY";
	public static final String TRADE_PAYERROR = "PAYERROR";
	private String queryResult;
	private String resultMsg;
	private String tradeStatus;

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
	
	public String getTradeStatus() {
		return tradeStatus;
	}
	
	public void setTradeStatus(String value) {
		this.tradeStatus = value;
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
		sb.append("tradeStatus=").append(tradeStatus);
		return sb.toString();
	}
}
