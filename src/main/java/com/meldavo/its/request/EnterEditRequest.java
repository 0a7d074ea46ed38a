/*
 * Bean for editing an onboarded merchant. It holds only Strings and does no validation. Because it
 * extends ItsEnterBaseRequest, one instance also carries the shared access id, signing key, post
 * URL, channel and region settings, so a caller fills both levels before sending.
 */
package com.meldavo.its.request;

/**
 * 商家进件修改请求：cnlMchtId 指定要修改的商户，其余非空字段为修改内容。
 */
public class EnterEditRequest extends ItsEnterBaseRequest {

	private String cnlMchtId;				//渠道商户号
	private String mchtName;				//商户名称
	private String mchtStname;				//商户简称
	private String servicePhone;				//服务电话
	private String contact;				//联系人
	/**
	 * Landline and mobile are separate fields, and nothing here checks their format, so a number
	 * set in the wrong one is still accepted.
	 */
	private String contactPhone;				//联系人座机
	private String contactMobile;				//联系人手机号
	private String contactEmail;				//联系人邮箱
	private String bizLicense;				//营业执照
	private String idNo;				//法人身份证号码
	/**
	 * Holds only the street part of the business address; province, city and area are set through
	 * the fields inherited from ItsEnterBaseRequest.
	 */
	private String address;				//经营地址
	/**
	 * Free text with no length or content check in this class.
	 */
	private String remark;				//备注

	public String getCnlMchtId() {
		return cnlMchtId;
	}

	public void setCnlMchtId(String cnlMchtId) {
		this.cnlMchtId = cnlMchtId;
	}

	public String getMchtName() {
		return mchtName;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public String getMchtStname() {
		return mchtStname;
	}

	public void setMchtStname(String mchtStname) {
		this.mchtStname = mchtStname;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getBizLicense() {
		return bizLicense;
	}

	public void setBizLicense(String bizLicense) {
		this.bizLicense = bizLicense;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
