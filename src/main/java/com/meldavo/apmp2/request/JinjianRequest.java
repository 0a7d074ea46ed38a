/*
 * Document submission under service jinjian for the merchant given by the inherited mchtNo. It
 * carries the business licence number and the legal representative's name and ID number as text,
 * and JinjianResponse reports mchtStatus through EnterResponse.
 */
package com.meldavo.apmp2.request;

/**
 * 进件资料提交请求：资料齐全后商户开通交易
 */
public class JinjianRequest extends BaseRequest {

	private String licenseNo;// 营业执照号
	private String legalName;// 法人姓名
	private String legalIdNo;// 法人身份证号

	public JinjianRequest() {
		super("jinjian");
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getLegalIdNo() {
		return legalIdNo;
	}

	public void setLegalIdNo(String legalIdNo) {
		this.legalIdNo = legalIdNo;
	}
}
