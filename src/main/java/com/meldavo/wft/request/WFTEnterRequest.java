/*
 * Holds a merchant registration as one flat XML record, with merchant and detail values in
 * prefixed fields instead of nested objects, plus service, merchant number, random string and
 * signature fields. Binding is field based, so the XmlElement names on the fields decide the
 * element names, and the getters and setters only move values in and out. The class extends the
 * abstract request base, whose only member is static and so is not serialized.
 */
package com.meldavo.wft.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Every non-static field is bound, so adding a field here adds an element to the XML even without
 * an annotation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class WFTEnterRequest extends WFTPayRequest{
	
	/**
	 * 服务名称
	 */
	@XmlElement(name = "service")
	private String service;
	/**
	 * 商户号
	 */
	@XmlElement(name = "mch_id")
	private String mch_id;
	
	/**
	 * 随机字符串
	 */
	@XmlElement(name = "nonce_str")
	private String nonce_str;
	
	
	/**
	 * Sent as an ordinary element alongside the rest; nothing in this class computes it, so it
	 * carries whatever the caller set.
	 */
	@XmlElement(name = "sign")
	private String sign;
	



	/**
	 * These merchant_ fields hold the same kinds of values that WFTD0EnterRequest keeps as
	 * top-level properties, for example merchant_name against merchantName.
	 */
	@XmlElement(name = "merchant_name")
	private String merchant_name;
	

	@XmlElement(name = "merchant_parentMerchant")
	private String merchant_parentMerchant;
	

	@XmlElement(name = "merchant_deptId")
	private String merchant_deptId;
	

	@XmlElement(name = "merchant_outMerchantId")
	private String merchant_outMerchantId;
	

	
	@XmlElement(name = "merchant_remark")
	private String merchant_remark;
	
	
	
	/**
	 * Detail values are kept flat here as prefixed fields rather than grouped inside a nested
	 * object.
	 */
	@XmlElement(name = "merchantDetail_industryId")
	private String merchantDetail_industryId;
	
	@XmlElement(name = "merchantDetail_province")
	private String merchantDetail_province;
	
	

	
	@XmlElement(name = "merchantDetail_city")
	private String merchantDetail_city;
	
	
	@XmlElement(name = "merchantDetail_address")
	private String merchantDetail_address;
	
	
	@XmlElement(name = "merchantDetail_principal")
	private String merchantDetail_principal;
	
	@XmlElement(name = "merchantDetail_mobile")
	private String merchantDetail_mobile;


	public String getService() {
		return service;
	}


	public String getMch_id() {
		return mch_id;
	}


	public String getNonce_str() {
		return nonce_str;
	}


	public String getSign() {
		return sign;
	}


	public String getMerchant_name() {
		return merchant_name;
	}


	public String getMerchant_parentMerchant() {
		return merchant_parentMerchant;
	}


	public String getMerchant_deptId() {
		return merchant_deptId;
	}


	public String getMerchant_outMerchantId() {
		return merchant_outMerchantId;
	}


	public String getMerchant_remark() {
		return merchant_remark;
	}


	public String getMerchantDetail_industryId() {
		return merchantDetail_industryId;
	}


	public String getMerchantDetail_province() {
		return merchantDetail_province;
	}


	public String getMerchantDetail_city() {
		return merchantDetail_city;
	}


	public String getMerchantDetail_address() {
		return merchantDetail_address;
	}


	public String getMerchantDetail_principal() {
		return merchantDetail_principal;
	}


	public String getMerchantDetail_mobile() {
		return merchantDetail_mobile;
	}


	/**
	 * Under JAXB defaults, setting any of these fields to null drops its element from the output
	 * rather than writing an empty one.
	 */
	public void setService(String service) {
		this.service = service;
	}


	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}


	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}


	public void setSign(String sign) {
		this.sign = sign;
	}


	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}


	public void setMerchant_parentMerchant(String merchant_parentMerchant) {
		this.merchant_parentMerchant = merchant_parentMerchant;
	}


	public void setMerchant_deptId(String merchant_deptId) {
		this.merchant_deptId = merchant_deptId;
	}


	public void setMerchant_outMerchantId(String merchant_outMerchantId) {
		this.merchant_outMerchantId = merchant_outMerchantId;
	}


	public void setMerchant_remark(String merchant_remark) {
		this.merchant_remark = merchant_remark;
	}


	public void setMerchantDetail_industryId(String merchantDetail_industryId) {
		this.merchantDetail_industryId = merchantDetail_industryId;
	}


	public void setMerchantDetail_province(String merchantDetail_province) {
		this.merchantDetail_province = merchantDetail_province;
	}


	public void setMerchantDetail_city(String merchantDetail_city) {
		this.merchantDetail_city = merchantDetail_city;
	}


	public void setMerchantDetail_address(String merchantDetail_address) {
		this.merchantDetail_address = merchantDetail_address;
	}


	public void setMerchantDetail_principal(String merchantDetail_principal) {
		this.merchantDetail_principal = merchantDetail_principal;
	}


	public void setMerchantDetail_mobile(String merchantDetail_mobile) {
		this.merchantDetail_mobile = merchantDetail_mobile;
	}
	
	
}
