/*
 * Reply to enterQuery: mchtNo and mchtStatus from EnterResponse plus four stored merchant details.
 */
package com.meldavo.apmp2.response;

/**
 * 商户入网查询响应
 */
public class EnterQueryResponse extends EnterResponse {

	/**
	 * Only these four of the onboarding fields come back; contactName, accountName and bankName
	 * have no getters here.
	 */
	private String mchtName;// 商户名称
	private String mchtShortName;// 商户简称
	private String contactPhone;// 联系电话
	private String accountNo;// 结算账号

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

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
