/*
 * Query input whose single getter becomes the merchantId key of the reqMsg JSON.
 */
package com.meldavo.ms.request;

/**
 * 商户查询请求
 */
public class MSMerQueryRequest {
	//商户号
	private String merchantId;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
