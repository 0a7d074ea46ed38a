/*
 * Holds a pay outcome as a result code, a message, raw data and a trade number. Only the result
 * code has a protected setter, so code outside this package or a subclass can read that value but
 * cannot set it.
 */
package com.meldavo.weixin;

public class WxBSCPayResponse{

	public static final String PAY_SUCCESS = "SUCCESS";
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";

	private String payResult;
	private String resultMsg;
	private String rawData;
	private String weixinTradeNo;

	public String getWeixinTradeNo() {
		return weixinTradeNo;
	}
	
	public void setWeixinTradeNo(String weixinTradeNo) {
		this.weixinTradeNo = weixinTradeNo;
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

	public void setResultMsg(String message){
		this.resultMsg = message;
	}

	protected void setPayResult(String value){
		this.payResult = value;
	}

	public String getPayResult(){
		return payResult;
	}

	/**
	 * Writes only the result code and the message, for example "PayResult=SUCCESS,ResultMsg=null"
	 * when no message was set.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("PayResult=").append(payResult).append(",");
		sb.append("ResultMsg=").append(resultMsg);
		return sb.toString();
	}

}
