/*
 * Update request under service enterUpdate for the merchant named by the inherited mchtNo. Its six
 * fields are EnterRequest's without mchtName. The reply type EnterUpdateResponse adds nothing to
 * EnterResponse.
 */
package com.meldavo.apmp2.request;

/**
 * 商户信息修改请求，只修改有值的字段
 */
public class EnterUpdateRequest extends BaseRequest {

	/**
	 * Every field starts out null, and the caller sets only the ones it wants sent.
	 */
	private String mchtShortName;// 商户简称
	private String contactName;// 联系人
	private String contactPhone;// 联系电话
	private String accountName;// 结算户名
	private String accountNo;// 结算账号
	private String bankName;// 开户行

	public EnterUpdateRequest() {
		super("enterUpdate");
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
