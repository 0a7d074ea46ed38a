/*
 * Merchant lookup request that presets ENTERT1_QUERY_SERVICE and carries two identifiers, the
 * platform merchant number and the external one, each set independently.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 查询已进件的商户，按平台商户号或外部商户号
 */
public class WFTEnterQueryRequest extends WFTTradeRequest {

	/**
	 * Platform merchant number.
	 */
	private String merchantId;

	/**
	 * 外部商户号
	 */
	private String outMerchantId;

	public WFTEnterQueryRequest() {
		super(WFTPay.ENTERT1_QUERY_SERVICE);
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOutMerchantId() {
		return outMerchantId;
	}

	public void setOutMerchantId(String outMerchantId) {
		this.outMerchantId = outMerchantId;
	}
}
