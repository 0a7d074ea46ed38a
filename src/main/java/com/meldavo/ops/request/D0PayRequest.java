/*
 * Plain mutable payout bean. It inherits the gateway, certificate, merchant and order fields from
 * D0QueryRequest and adds the payee account, amount and notify fields. Every field is a String
 * that starts null, and the setters store values without checks.
 */
package com.meldavo.ops.request;

/**
 * D0 代付请求：查询请求的网关、证书与订单号，加上收款方账户、金额与通知地址。
 */
public class D0PayRequest extends D0QueryRequest {

	//收款方账号
	private String accountNo;
	//收款方姓名
	private String accountName;
	//账户类型：0 个人，1 企业
	private String accountType;
	//金额（元）
	private String amt;
	//开户行名称
	private String bankName;
	//开户行行号
	private String bankNo;
	//备注
	private String remark;
	//交易结果通知地址
	private String notifyUrl;

	public String getAccountNo() {
		return accountNo;
	}
	public String getAccountName() {
		return accountName;
	}
	public String getAccountType() {
		return accountType;
	}
	public String getAmt() {
		return amt;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankNo() {
		return bankNo;
	}
	public String getRemark() {
		return remark;
	}
	public String getNotifyUrl() {
		return notifyUrl;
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
	 * The amount is kept as the caller's string, unparsed and unscaled, so "12.50" stays "12.50".
	 * Its format in yuan must already match what the gateway expects.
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
