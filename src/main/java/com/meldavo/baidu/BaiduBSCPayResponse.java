/*
 * Carries the outcome of a pay call: payResult, a message, raw data and a trade number.
 * payResult's setter is protected, so only this package or a subclass can set it; the PAY_
 * constants give the three result strings.
 */
package com.meldavo.baidu;

/**
 * 
 * @两个扫交易返回给业务的结构
 *
 */
public class BaiduBSCPayResponse {
	private String payResult;
	private String resultMsg;
	private String rawData;
	private String baiduTradeNo;	
	public String getBaiduTradeNo() {
		return baiduTradeNo;
	}
	public void setBaiduTradeNo(String baiduTradeNo) {
		this.baiduTradeNo = baiduTradeNo;		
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
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;		
	}
	protected void setPayResult(String status) {
		this.payResult = status;		
	}	
	public String getPayResult() {
		return payResult;
	}
	/**
	 * Prints only payResult and resultMsg; a null field prints as "null".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(payResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}
	public static final String PAY_SUCCESS = "SUCCESS";
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";	
	
}
