/*
 * Plain holder for a trade-query response, with constants for the query-call outcome and the trade
 * outcome, plus getters and setters; nothing here sets any field from another.
 */
package com.meldavo.fomopay.response;

/**
 * Fomo交易查询响应
 */
public class FomoQueryPayResponse {

	//接口调用成功
	public static final String QUERY_SUCCESS = "SUCCESS";
	//接口调用失败
	public static final String QUERY_FAIL = "FAIL";
	
	//交易成功
	public static final String TRADE_SUCCESS = "SUCCESS";
	//交易失败
	public static final String TRADE_FAIL = "FAIL";
	//交易未明
	public static final String TRADE_UNKNOWN = "UNKNOWN";
	
	//接口调用结果
	private String queryResult;
	//接口结果描述
	private String resultMsg;
	//交易状态
	private String tradeStatus;

	//交易的状态
	private String tradeResult;
	
	/**
	 * Kept alongside the parsed fields, so a caller can read the response text even when the other
	 * fields are empty.
	 */
	private String rawData;

	private String mchtTradeNo;

	/**
	 * tradeStatus and tradeResult are separate fields, each set only through its own setter; this
	 * class does nothing to keep them consistent.
	 */
	public String getTradeResult() {
		return tradeResult;
	}

	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getMchtTradeNo() {
		return mchtTradeNo;
	}

	public void setMchtTradeNo(String mchtTradeNo) {
		this.mchtTradeNo = mchtTradeNo;
	}
}
