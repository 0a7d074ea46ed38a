/*
 * Onboarding result: MSBaseResponse status plus merchantCode, which MSPay fills only after a
 * verified response.
 */
package com.meldavo.ms.response;

/**
 * 商户进件返回
 */
public class MSEnterResponse extends MSBaseResponse {
	//平台分配的商户编号
	private String merchantCode;

	/**
	 * 平台分配的商户编号
	 */
	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
}
