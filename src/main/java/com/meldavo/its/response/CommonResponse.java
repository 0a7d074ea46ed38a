/*
 * Carries one call's outcome on two levels: requestResult says whether the exchange itself
 * completed, and only when it is SUCCESS does tradeResult give the business outcome, while
 * acsError explains a failed request. The raw reply text, the parsed XML reply, a
 * payment-collection result, a return code and a QR code string travel alongside. Every member is
 * a plain field with a getter and setter, and subclasses add their own codes.
 */
package com.meldavo.its.response;

import com.meldavo.its.request.AcsError;

public class CommonResponse {
	
	/**
	 * These status strings are the values stored in requestResult and tradeResult; UNKNOW marks an
	 * outcome not yet settled, as D0PayResponse sets at construction.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";	
	public static final String UNKNOW = "UNKNOW";
	
	private AcsError acsError;
	private AcsResponse acsResponse;
	/**支付收款的响应结果*/
	private AppPayResponse appPayResponse;	
	
	/**原始返回数据*/
	private String rawData;		
	/**
	 * 请求结果
	 * 有两种情况：1）SUCCESS:表示请求正常返回  （此时通过 tradeResult判断业务结果是否成功）
	 * 2）FAIL:请求异常失败   （此时通过acsError中得错误编码以及错误信息来反映错误）
	 *    acsError:
	 *    1）errorCode:ERR01 ：请求异常
	 *                 ERR02 ：接口报文处理异常
	 *                 ERR03 ：解析报文异常
	                   ...
		 *    2）errorMessage错误描述信息
	 */
	private String requestResult;
	/**
	 * Free-text companions to requestResult and tradeResult, holding the explanation that goes
	 * with each status.
	 */
	private String requestMsg;
	
	/**
	 * 交易结果, 银联返回报错以及网络报文请求异常，交易都是失败的
	 * 
	 * 交易结果（SUCCESS，FAIL）
	 * 如果网络正常请求，返回0000 则表示交易成功 其他返回值都为异常
	 */
	private String tradeResult;
	private String tradeMsg;
	
	/**
	 * 返回码
	 */
	private String retCode;
	
	/**
	 *  二维码的串，免密签约时也会返回该值
	 */
	private String qrCode;
	
	public AppPayResponse getAppPayResponse() {
		return appPayResponse;
	}
	public void setAppPayResponse(AppPayResponse appPayResponse) {
		this.appPayResponse = appPayResponse;
	}
	public String getRequestMsg() {
		return requestMsg;
	}
	public String getTradeMsg() {
		return tradeMsg;
	}
	public void setRequestMsg(String requestMsg) {
		this.requestMsg = requestMsg;
	}
	public void setTradeMsg(String tradeMsg) {
		this.tradeMsg = tradeMsg;
	}
	public String getRawData() {
		return rawData;
	}
	public String getRequestResult() {
		return requestResult;
	}
	public String getTradeResult() {
		return tradeResult;
	}
	public String getQrCode() {
		return qrCode;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public void setRequestResult(String requestResult) {
		this.requestResult = requestResult;
	}
	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public AcsError getAcsError() {
		return acsError;
	}
	public AcsResponse getAcsResponse() {
		return acsResponse;
	}
	public void setAcsError(AcsError acsError) {
		this.acsError = acsError;
	}
	public void setAcsResponse(AcsResponse acsResponse) {
		this.acsResponse = acsResponse;
	}
	public String getRetCode() {
		return retCode;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	
	
	
	

}
