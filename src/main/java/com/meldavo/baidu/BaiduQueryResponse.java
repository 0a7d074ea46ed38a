/*
 * Result of a query call with two separate status levels. queryResult holds the query-level
 * outcome, QUERY_SUCCESS or QUERY_FAIL, and has a protected setter. tradeStatus holds the trade's
 * own status code, named by the TRADE_ constants, and has a public setter, as do the remaining
 * fields.
 */
package com.meldavo.baidu;

/**
 * 
 * @查询返回给业务的结构
 *
 */
public class BaiduQueryResponse {
	private String queryResult;
	private String resultMsg;
	private String tradeStatus;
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
	public String getTradeStatus() {
		return tradeStatus;
	}
	public void setTradeStatus(String status) {
		this.tradeStatus = status;		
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
	 * Prints all three statuses, for example queryResult=SUCCESS,ResultMsg=null,tradeStatus=2;
	 * rawData and the trade number are left out.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("queryResult=").append(queryResult).append(",");
		sb.append("ResultMsg=").append(resultMsg).append(",");
		sb.append("tradeStatus=").append(tradeStatus);
		return sb.toString();
	}
	public static final String QUERY_SUCCESS = "SUCCESS";		//查询成功
	public static final String QUERY_FAIL = "FAIL";				//查询失败	
	/**
	 * The trade codes are kept as strings, so tradeStatus must be matched by string value, not
	 * numerically.
	 */
	public static final String TRADE_SUCCESS="2";
	public static final String TRADE_WAIT_PAY = "1";
	public static final String TRADE_FAIL="10";
}
