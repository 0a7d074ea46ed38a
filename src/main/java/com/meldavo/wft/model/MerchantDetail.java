/*
 * Carries a merchant's contact details, the person in charge, that person's mobile number and the
 * address, as unvalidated strings with plain getters and setters.
 */
package com.meldavo.wft.model;

/**
 * 商户详细信息
 */
public class MerchantDetail {

	/**
	 * 负责人
	 */
	private String principal;

	/**
	 * 负责人手机号
	 */
	private String mobile;

	/**
	 * 地址
	 */
	private String address;

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
