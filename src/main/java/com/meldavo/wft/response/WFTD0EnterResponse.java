/*
 * Same-day interface reply carrying the platform-assigned merchant number and the external one,
 * read by JAXB under a response root, on top of the common D0 fields.
 */
package com.meldavo.wft.response;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "response")
public class WFTD0EnterResponse extends WFTD0Response {

	/**
	 * 平台分配的商户号
	 */
	private String merchantId;

	private String outMerchantId;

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
