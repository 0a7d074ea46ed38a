/*
 * Reply shared by the enter, enterUpdate, jinjian and enterQuery responses: the merchant number
 * and its status, where "01" means documents are still due.
 */
package com.meldavo.apmp2.response;

/**
 * 商户入网（进件）响应
 */
public class EnterResponse extends BaseResponse {

	private String mchtNo;// 商户号
	private String mchtStatus;// 商户状态：01 待进件，00 已开通

	public String getMchtNo() {
		return mchtNo;
	}

	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}

	public String getMchtStatus() {
		return mchtStatus;
	}

	public void setMchtStatus(String mchtStatus) {
		this.mchtStatus = mchtStatus;
	}
}
