/*
 * Result holder with the same request-level and trade-level split as CommonResponse, but
 * standalone, without the payment-collection result or return code. requestResult tells whether
 * the exchange completed; when it is FAIL, acsError carries the error code and message, and when
 * it is SUCCESS, tradeResult gives the business verdict. All members are plain fields with
 * accessors and no logic.
 */
package com.meldavo.its.response;

import com.meldavo.its.request.AcsError;

public class EnterResponse {
	
	/**
	 * Values stored in requestResult and tradeResult; comparisons must use these exact strings,
	 * including the spelling of UNKNOW.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";	
	public static final String UNKNOW = "UNKNOW";
	
	private AcsError acsError;
	private AcsResponse acsResponse;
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
	 * Text explaining requestResult, set alongside it.
	 */
	private String requestMsg;
	
	/**
	 * 交易结果
	 * 比如在解析agreeEnter接口返回时，如果ErrorCode=="0000"，则认为入网成功（成功和）,可以开展相应交易。其它均为失败。
	 * 以discount接口为例  如果网络正常请求，返回0000 则表示交易成功 其他返回值都为异常
	 */
	private String tradeResult;
	/**
	 * Text explaining tradeResult, set alongside it.
	 */
	private String tradeMsg;
	/**
	 *  二维码的串，免密签约时也会返回该值
	 */
	private String qrCode;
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
	
	

}
