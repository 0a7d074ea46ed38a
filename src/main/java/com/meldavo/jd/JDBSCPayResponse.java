/*
 * Result of a presented-code payment: payResult holds PAY_SUCCESS, PAY_UNKNOW or PAY_FAIL, kept
 * with a message, the raw reply and a gateway trade number.
 */
package com.meldavo.jd;

public class JDBSCPayResponse {
	public static final String PAY_SUCCESS = "SUCCESS";
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";
	
	private String payResult;
	private String resultMsg;
	private String rawData;
	
	private String jdTradeNo;
	
	public String getJDTradeNo(){
		return this.jdTradeNo;
	}
	public void setJDTradeNo(String tradeNo){
		this.jdTradeNo = tradeNo;
	}
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String message) {
		this.resultMsg = message;
	}
	/**
	 * Protected, so only this package and subclasses can set the verdict; JD sets it from the same
	 * package.
	 */
	protected void setPayResult(String value){
		this.payResult = value;
	}
	public String getPayResult(){
		return payResult;
	}
	
	/**
	 * Leaves out rawData and the trade number.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(payResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}
}
