/*
 * Holds the reply to a trade query with two status strings, queryResult and tradeStatus, plus a
 * message, the raw reply, the trade number and the buyer id. Compared with
 * AliOverSeaQueryResponse, it adds TRADE_PENDING and TRADE_FINISHED and drops the rate, amount and
 * pay-type fields. It also stores the message as passed rather than through UtilCode.
 */
package com.meldavo.alipay;

public class AliQueryResponse {
    public final static java.lang.String QUERY_SUCCESS = "SUCCESS";
    public final static String QUERY_FAIL = "FAIL";
    public final static String QUERY_EXCEPTION = "PROCESS_EXCEPTION";

    public final static String TRADE_SUCCESS = "TRADE_SUCCESS"; // 交易成功，且可对该交易做操作
    public final static String WAIT_BUYER_PAY = "WAIT_BUYER_PAY"; // 等待买家付款
    public final static String TRADE_CLOSED = "TRADE_CLOSED"; // 交易关闭，交易失败结束
    
	/**
	 * Neither setTradeStatus nor setQueryResult checks its argument against these constants.
	 */
	public final static String TRADE_PENDING = "TRADE_PENDING";
	public final static String TRADE_FINISHED = "TRADE_FINISHED"; // 交易成功且结束，即不可再做任何操作

    
    private String queryResult;
    private String tradeStatus;
    private String resultMsg;
    private String rawData;
    /**
     * The empty-string defaults mean the getters and toString show "" rather than null for a reply
     * without these ids.
     */
    private java.lang.String alipayTradeNo = "";
    private java.lang.String buyerLoginId = "";

    
    public String getBuyerLoginId() {
        return buyerLoginId;
    }

    public void setBuyerLoginId(String buyerLoginId) {
        this.buyerLoginId = buyerLoginId;
    }

    public String getAlipayTradeNo() {
        return alipayTradeNo;
    }

    public void setAlipayTradeNo(String alipayTradeNo) {
        this.alipayTradeNo = alipayTradeNo;
    }

    public java.lang.String getRawData() {
        return rawData;
    }

    public void setRawData(java.lang.String rawData) {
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
    
    /**
     * The trade number and raw data are omitted. For example, queryResult SUCCESS and tradeStatus
     * TRADE_FINISHED with nothing else set print
     * "queryResult=SUCCESS,tradeStatus=TRADE_FINISHED,resultMsg=null,buyerLoginId=".
     */
    public String toString() {
        return "queryResult=" + this.queryResult + ",tradeStatus="
                + this.tradeStatus + ",resultMsg=" + this.resultMsg
                + ",buyerLoginId=" + this.buyerLoginId;
    }

}
