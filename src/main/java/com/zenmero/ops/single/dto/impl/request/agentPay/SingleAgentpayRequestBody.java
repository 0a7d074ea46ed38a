/*
 * Carries one payment's payee, amount and bank details on top of the merchant fields inherited
 * from Body. Every field is a String and is written only through its setter.
 */
package com.zenmero.ops.single.dto.impl.request.agentPay;

import com.zenmero.ops.single.dto.impl.Body;

/**
 * <p> 单笔代付请求报文体
 */
public class SingleAgentpayRequestBody extends Body {

	/** 订单时间 yyyyMMddHHmmss */
	private String orderDateTime;

	/** 收款方账号 */
	private String accountNo;

	/** 收款方姓名 */
	private String accountName;

	/** 账户类型：0 个人，1 企业 */
	private String accountType;

	/** 金额（元） */
	private String amt;

	/** 开户行名称 */
	private String bankName;

	/** 开户行行号 */
	private String bankNo;

	/** 备注 */
	private String remark;

	/** 交易状态结果通知地址 */
	private String notifyUrl;

	/**
	 * Expects yyyyMMddHHmmss text; SinglepayTest formats the current time with that same pattern.
	 */
	public void setOrderDateTime(String orderDateTime) {
		this.orderDateTime = orderDateTime;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Amount is decimal yuan text, so the smallest sum SinglepayTest sends is written "0.01".
	 */
	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
