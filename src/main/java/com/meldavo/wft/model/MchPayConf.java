/*
 * Pairs one payment interface code with its fee rate, both kept as strings with plain getters and
 * setters and no validation.
 */
package com.meldavo.wft.model;

/**
 * 商户开通的支付接口及费率
 */
public class MchPayConf {

	/**
	 * 支付接口，如 pay.weixin.native
	 */
	private String apiCode;

	/**
	 * 费率
	 */
	private String billRate;

	public String getApiCode() {
		return apiCode;
	}

	public void setApiCode(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getBillRate() {
		return billRate;
	}

	public void setBillRate(String billRate) {
		this.billRate = billRate;
	}
}
