/*
 * Result holder with the SUCCESS/FAIL request and trade split, but with no parsed XML or error
 * object, so failure details live only in the message fields and the raw reply. It also carries
 * the merchant number for the interface and the transaction trace number; all members are plain
 * fields with accessors.
 */
package com.meldavo.its.response;

public class ITSEnterResponse {
	
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";	
	public static final String UNKNOW = "UNKNOW";
	
	/**原始返回数据*/
	private String rawData;		
	/**
	 * 请求结果
	 * 有两种情况：1）SUCCESS:表示请求正常返回  （此时通过 tradeResult判断业务结果是否成功）
	 * 2）FAIL:请求异常失败
	 */
	private String requestResult;
	/**
	 * The only place a request failure is explained, since this class has no acsError field.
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
	/**银联接口商户号*/
	private String cnlMchtId;
	/**
	 * 交易流水
	 */
	private String traceNo;
	
	public String getCnlMchtId() {
		return cnlMchtId;
	}
	public void setCnlMchtId(String cnlMchtId) {
		this.cnlMchtId = cnlMchtId;
	}
	public String getTraceNo() {
		return traceNo;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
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
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public void setRequestResult(String requestResult) {
		this.requestResult = requestResult;
	}
	public void setTradeResult(String tradeResult) {
		this.tradeResult = tradeResult;
	}
	
	

}
