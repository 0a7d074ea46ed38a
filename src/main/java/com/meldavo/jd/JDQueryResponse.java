/*
 * Result of an order query, split in two: queryResult says whether the lookup itself succeeded,
 * and tradeStatus, one of the TRADE_ constants, gives the order's state. When no message was
 * stored, getResultMsg derives one from tradeStatus and keeps it.
 */
package com.meldavo.jd;

import org.apache.commons.lang.StringUtils;

public class JDQueryResponse {
	public static final String QUERY_SUCCESS = "SUCCESS";
	public static final String QUERY_FAIL = "FAIL";
	
	/**
	 * Values stored in tradeStatus; JD.query maps the reply's status codes 0 to 6 onto them in
	 * this order.
	 */
	public static final String TRADE_CREATE = "TRADE_CREATE";
	public static final String TRADE_PROCESS = "TRADE_PROCESS";
	public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
	public static final String TRADE_FAIL = "TRADE_FAIL";
	public static final String TRADE_REFUNDING = "TRADE_REFUNDING";
	public static final String TRADE_REFUND_SUCCESS = "TRADE_REFUND_SUCCESS";
	public static final String TRADE_REFUND_FAIL = "TRADE_REFUND_FAIL";
	
	

	private String queryResult;
	private String resultMsg;
	private String tradeStatus;
	private String rawData;
	
	private String jdTradeNo;
	
	public String getJDTradeNo(){
		return this.jdTradeNo;
	}
	public void setJDTradeNo(String jdTradeNo){
		this.jdTradeNo = jdTradeNo;
	}
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public String getResultMsg() {
		// Fills the message only when it is empty and a status is present, so an explicit message
		// always wins; e.g. tradeStatus TRADE_REFUNDING with no message stores and returns the
		// refunding text. An unrecognised status leaves the message empty.
		if(StringUtils.isEmpty(this.resultMsg)&&!StringUtils.isEmpty(this.tradeStatus)){
			if(TRADE_CREATE.equals(this.tradeStatus)){
				this.resultMsg = "新建";
			}
			else if(TRADE_PROCESS.equals(this.tradeStatus)){
				this.resultMsg = "处理中";
			}
			else if(TRADE_SUCCESS.equals(this.tradeStatus)){
				this.resultMsg = "支付成功";
			}
			else if(TRADE_FAIL.equals(this.tradeStatus)){
				this.resultMsg = "支付失败";
			}
			else if(TRADE_REFUNDING.equals(this.tradeStatus)){
				this.resultMsg = "退款中";
			}
			else if(TRADE_REFUND_SUCCESS.equals(this.tradeStatus)){
				this.resultMsg = "退款成功";
			}
			else if(TRADE_REFUND_FAIL.equals(this.tradeStatus)){
				this.resultMsg = "退款失败";
			}
		}
		return this.resultMsg;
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
	protected void setQueryResult(String value){
		this.queryResult = value;
	}
	public String getQueryResult(){
		return queryResult;
	}
	
	/**
	 * Reads the field directly, so a message derived in getResultMsg appears here only after that
	 * getter has run.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("queryResult=").append(queryResult).append(",");
		sb.append("ResultMsg=").append(resultMsg).append(",");
		sb.append("tradeStatus=").append(tradeStatus);
		return sb.toString();
	}
}
