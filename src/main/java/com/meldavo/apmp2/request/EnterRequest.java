/*
 * Onboarding request under service enter. Seven plain-text fields describe the merchant, its
 * contact and its settlement account. This class does nothing to fill the inherited mchtNo, and
 * the reply type EnterResponse carries mchtNo back.
 */
package com.meldavo.apmp2.request;

/**
 * 商户入网（进件）请求，商户号由平台分配
 */
public class EnterRequest extends BaseRequest {

	/**
	 * The full merchant name exists only in this request; EnterUpdateRequest has no mchtName, so
	 * an update cannot send it.
	 */
	private String mchtName;// 商户名称
	private String mchtShortName;// 商户简称
	private String contactName;// 联系人
	private String contactPhone;// 联系电话
	private String accountName;// 结算户名
	private String accountNo;// 结算账号
	private String bankName;// 开户行

	public EnterRequest() {
		super("enter");
	}

	public String getMchtName() {
		return mchtName;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public String getMchtShortName() {
		return mchtShortName;
	}

	public void setMchtShortName(String mchtShortName) {
		this.mchtShortName = mchtShortName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
