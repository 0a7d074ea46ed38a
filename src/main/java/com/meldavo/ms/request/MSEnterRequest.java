/*
 * Onboarding input that MSPay.Enter turns into the reqMsg JSON with JSONObject.fromObject, which
 * reads the getters. Each getter name here therefore becomes a JSON key such as payWay or
 * merchantName, and renaming a getter renames the key the server receives.
 */
package com.meldavo.ms.request;

/**
 * 商户进件请求
 */
public class MSEnterRequest {
	//支付方式，如 WXZF
	private String payWay;
	//商户号
	private String merchantId;
	//商户名称
	private String merchantName;
	//商户简称
	private String shortName;
	//客服电话
	private String servicePhone;
	//商户地址
	private String merchantAddress;
	//经营类目
	private String category;

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	/**
	 * This is the caller's own merchant number; the platform's number comes back separately as
	 * merchantCode in MSEnterResponse.
	 */
	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
