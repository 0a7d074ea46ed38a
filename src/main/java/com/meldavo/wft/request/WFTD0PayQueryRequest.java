/*
 * Withdrawal result query holding the merchant number and withdrawal order number; the
 * XmlRootElement annotation makes JAXB write it under a cash root element.
 */
package com.meldavo.wft.request;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * D0 提现结果查询
 */
@XmlRootElement(name = "cash")
public class WFTD0PayQueryRequest {

	/**
	 * 平台商户号
	 */
	private String merchantId;

	/**
	 * 商户提现单号
	 */
	private String outTradeNo;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
}
