/*
 * Holds a merchant's settlement account as three plain string properties, the card number, the
 * account holder and the bank, read and written only through getters and setters.
 */
package com.meldavo.wft.model;

/**
 * 商户结算账户
 */
public class BankAccount {

	/**
	 * 银行卡号
	 */
	private String accountCode;

	/**
	 * 开户人
	 */
	private String accountName;

	/**
	 * 开户银行
	 */
	private String bankId;

	public String getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
}
