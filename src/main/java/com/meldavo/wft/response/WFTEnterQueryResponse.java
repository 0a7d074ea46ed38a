/*
 * Carries a query reply as plain string fields with getters and setters, plus the result fields,
 * raw reply text and status constants inherited from WFTPayResponse. It has the same fields as the
 * enter and bind replies, except that it adds total and drops noAccountApi.
 */
package com.meldavo.wft.response;

public class WFTEnterQueryResponse extends WFTPayResponse {

	private String outMerchantId;// 商户号

	private String merchantId;

	/**
	 * total is kept as a String, so a caller that needs a count must parse it and handle null or
	 * non-numeric text.
	 */
	private String total;// 总数
	
	private String activeApi;

	private String respCode;

	private String errMsg;

	private String nonce_str;

	private String sign;// 签名
	

	public String getOutMerchantId() {
		return outMerchantId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getTotal() {
		return total;
	}

	public String getActiveApi() {
		return activeApi;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getSign() {
		return sign;
	}

	public void setOutMerchantId(String outMerchantId) {
		this.outMerchantId = outMerchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setActiveApi(String activeApi) {
		this.activeApi = activeApi;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
