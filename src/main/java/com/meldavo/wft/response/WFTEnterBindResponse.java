/*
 * Carries a merchant-binding reply as plain string fields with getters and setters, plus the
 * result fields, raw reply text and status constants inherited from WFTPayResponse. Nothing here
 * parses, checks or signs data, so whatever fills the object sets each field.
 */
package com.meldavo.wft.response;

/**
 * 绑定二级商户返回类.
 *
 */
public class WFTEnterBindResponse extends WFTPayResponse {

	private String outMerchantId;// 商户号

	private String merchantId;

	private String activeApi;

	private String noAccountApi;

	/**
	 * respCode and errMsg sit beside the inherited tradeResult and tradeMsg, and this class never
	 * copies one pair into the other, so callers must read the pair that was filled.
	 */
	private String respCode;

	private String errMsg;

	private String nonce_str;
	
	private String sign;


	public String getOutMerchantId() {
		return outMerchantId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getActiveApi() {
		return activeApi;
	}

	public String getNoAccountApi() {
		return noAccountApi;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getErrMsg() {
		return errMsg;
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

	public void setActiveApi(String activeApi) {
		this.activeApi = activeApi;
	}

	public void setNoAccountApi(String noAccountApi) {
		this.noAccountApi = noAccountApi;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
