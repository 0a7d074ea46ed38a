/*
 * Holds one merchant-entry request as a mutable bean: flat merchant, address, bank-account and
 * contact strings, plus two nested lists of QualificationInfo and PayService entries, all reached
 * through plain getters and setters. No method validates, converts or defaults anything, so each
 * field stays null until its setter runs and then reads back exactly what was stored. The lists
 * are kept by reference, so a caller that edits a list after setting it changes what this object
 * holds. No call order is enforced; whoever builds the request decides which fields are filled.
 */
package com.dalsalin.enter.request;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null, both lists included, and readers of getQualificationInfos or getPayServices must handle
 * null rather than an empty list.
 */
public class CposEnterRequest {

	private String customerId;// 商户编号

	/**
	 * banckCode, openBranch and payChennel keep the spelling of their accessor names; renaming a
	 * field alone changes nothing outside, but renaming a getter or setter would change the
	 * property name any bean-based mapping sees.
	 */
	private String banckCode;

	private String openBranch;

	private String payChennel;

	private String expanderCd; // 发展人编号

	private String merchantName;// 商户名称
	private String merchantShortName;// 商户简称
	private String merchantType;// 商户类型
	private String merchantLevel;// 商户级别
	private String parentCustomerId;// 上级商户号
	private String openType;// 进件类型

	/**
	 * Stored as given, with no length or character checks here.
	 */
	private String gszcName;// 统一社会信用代码或营业执照编码
	private List<QualificationInfo> qualificationInfos; // 法人信息

	/**
	 * From here down to telephone the fields are free-form strings; accountType and account are
	 * not parsed or checked against each other, so any consistency between them is left to the
	 * code that fills or reads the request.
	 */
	private String manageOrgId;// 管理OrgId
	private String merchantAddr;// 商户地址
	private String province;// 省
	private String city;// 市
	private String accountType;// 帐户类型
	private String account;// 银行账户
	private String accountName;// 银行账户名
	private String bankName;// 开户银行
	private String merchantConsacts;// 联系人
	private String telephone;// 联系电话

	/**
	 * May be null, empty or hold several entries, and nothing here stops two entries for the same
	 * service.
	 */
	private List<PayService> payServices; // 支付服务

	/**
	 * thdSysNme, timestamp, encryptedSign and summaryPlain change only through their setters;
	 * nothing here computes the timestamp or derives encryptedSign from summaryPlain or any other
	 * field, so all four travel exactly as supplied.
	 */
	private String thdSysNme;
	private String timestamp;
	private String encryptedSign;
	private String summaryPlain;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBanckCode() {
		return banckCode;
	}

	public String getOpenBranch() {
		return openBranch;
	}

	public String getPayChennel() {
		return payChennel;
	}

	public void setBanckCode(String banckCode) {
		this.banckCode = banckCode;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public void setPayChennel(String payChennel) {
		this.payChennel = payChennel;
	}

	public List<QualificationInfo> getQualificationInfos() {
		return qualificationInfos;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to that list show through
	 * getQualificationInfos.
	 */
	public void setQualificationInfos(List<QualificationInfo> qualificationInfos) {
		this.qualificationInfos = qualificationInfos;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	public String getExpanderCd() {
		return expanderCd;
	}

	public void setExpanderCd(String expanderCd) {
		this.expanderCd = expanderCd;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantShortName() {
		return merchantShortName;
	}

	public String getMerchantType() {
		return merchantType;
	}

	public String getMerchantLevel() {
		return merchantLevel;
	}

	public String getGszcName() {
		return gszcName;
	}

	public String getManageOrgId() {
		return manageOrgId;
	}

	public String getMerchantAddr() {
		return merchantAddr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAccount() {
		return account;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getBankName() {
		return bankName;
	}

	public String getMerchantConsacts() {
		return merchantConsacts;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantShortName(String merchantShortName) {
		this.merchantShortName = merchantShortName;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}

	public void setMerchantLevel(String merchantLevel) {
		this.merchantLevel = merchantLevel;
	}

	public String getParentCustomerId() {
		return parentCustomerId;
	}

	public void setParentCustomerId(String parentCustomerId) {
		this.parentCustomerId = parentCustomerId;
	}

	public void setGszcName(String gszcName) {
		this.gszcName = gszcName;
	}

	public void setManageOrgId(String manageOrgId) {
		this.manageOrgId = manageOrgId;
	}

	public void setMerchantAddr(String merchantAddr) {
		this.merchantAddr = merchantAddr;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setMerchantConsacts(String merchantConsacts) {
		this.merchantConsacts = merchantConsacts;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public List<PayService> getPayServices() {
		return payServices;
	}

	public void setPayServices(List<PayService> payServices) {
		this.payServices = payServices;
	}

	public String getThdSysNme() {
		return thdSysNme;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getEncryptedSign() {
		return encryptedSign;
	}

	public String getSummaryPlain() {
		return summaryPlain;
	}

	public void setThdSysNme(String thdSysNme) {
		this.thdSysNme = thdSysNme;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setEncryptedSign(String encryptedSign) {
		this.encryptedSign = encryptedSign;
	}

	public void setSummaryPlain(String summaryPlain) {
		this.summaryPlain = summaryPlain;
	}
}
