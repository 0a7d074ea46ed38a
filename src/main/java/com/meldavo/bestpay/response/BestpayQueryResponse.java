/*
 * Holds a query outcome as three independent results: whether the query itself succeeded, the
 * trade status and the refund status. The constant groups reuse the same strings, so each value is
 * meaningful only in its own field.
 */
package com.meldavo.bestpay.response;

/**
 * @Description: 翼支付查询响应
 */
public class BestpayQueryResponse{
	//查询结果
	public static final String QUERY_SUCCESS = "SUCCESS";
	/**
	 * Covers a network failure, a gateway-reported failure and a signature mismatch alike.
	 */
	public static final String QUERY_FAIL = "FAIL";
	
	//交易结果
	public static final String TRADE_SUCCESS = "SUCCESS";
	public static final String TRADE_FAIL = "FAIL";
	public static final String TRADE_UNKNOW = "UNKNOW";
	
	//退款结果
	public static final String REFUND_SUCCESS = "SUCCESS";
	public static final String REFUND_FAIL = "FAIL";
		
	/**
	 * Unless queryResult is SUCCESS, tradeStatus and refundResult stay null. refundResult is also
	 * null when the refund flag is unrecognised.
	 */
	private String queryResult;
	//交易结果
	private String tradeStatus;
	//退款结果
	private String refundResult;
	
	private String resultMsg;	
	private String rawData;
	
	/**
	 * These two start as empty strings, while the other fields start null.
	 */
	private String chnlTradeNo = "";
	private String buyerId = "";

	/**
	 * The BuyerLoginId accessors read and write buyerId.
	 */
	public String getBuyerLoginId() {
		return buyerId;
	}
	public void setBuyerLoginId(String buyerId) {
		this.buyerId = buyerId;
	}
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
	public String getQueryResult() {
		return queryResult;
	}
	public void setQueryResult(String value) {
		this.queryResult = value;
	}
	public String getTradeStatus() {
		return tradeStatus;
	}
	public void setTradeStatus(String value) {
		this.tradeStatus = value;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String value) {
		this.resultMsg = value;
	}

	@Override
	public String toString(){
		// Shows only the query and trade results. refundResult and the messages are left out.
		return "queryResult="+queryResult+",tradeStatus="+tradeStatus;
	}
	public String getRefundResult() {
		return refundResult;
	}
	public void setRefundResult(String refundResult) {
		this.refundResult = refundResult;
	}
	

}
