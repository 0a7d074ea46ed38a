/*
 * Holds a barcode payment outcome. payResult is one of the three constants, resultMsg is a
 * readable message, rawData is the gateway reply, and chnlTradeNo is set only on success.
 */
package com.meldavo.bestpay.response;

/**
 * @Description: 翼支付付款响应
 */
public class BestBSCPayResponse {
	
	public static final String PAY_SUCCESS = "SUCCESS";
	/**
	 * Used when the outcome is open: no reply, a signature mismatch, or a status other than B or
	 * C.
	 */
	public static final String PAY_UNKNOW = "UNKNOW";
	public static final String PAY_FAIL = "FAIL";
	
	private String payResult;
	private String resultMsg;
	private String buyerId;
	private String chnlTradeNo;
	private String rawData;

	
	public String getPayResult() {
		return payResult;
	}
	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public String getBuyerId() {
		return buyerId;
	}
	public void setBuyerId(String buyerId) {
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
	
	

}
