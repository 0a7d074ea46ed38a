/*
 * JAXB mapping of TX_INFO, reused for every transaction kind. A request fills only the fields its
 * kind needs: amount and product for payments, authCode or openId for the pay mode, the ORI_ pair
 * for queries or refunds of an earlier trade, and account and identity fields for D0 payouts. It
 * leaves the rest null. Field access binds each private field to its upper-case element, and the
 * response fills RET_CODE and RET_MSG on this same class.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * TX_INFO 交易信息：支付、查询、撤销退款与 D0 付款的交易要素，应答时带回 RET_CODE、RET_MSG。
 * 未赋值(null)的字段不写入报文。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TX_INFO")
public class TxInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long rather than a String, so the element is written as a plain integer of cents: 12.50
	 * yuan is 1250. A String source such as D0PayRequest.transAmount has to be parsed first, and a
	 * null Long leaves the element out.
	 */
	@XmlElement(name = "TRANS_AMOUNT")
	private Long transAmount;					//交易金额(分)

	@XmlElement(name = "CURRENCY")
	private String currency;					//币种

	@XmlElement(name = "BANK_CODE")
	private String bankCode;					//银行/钱包编码

	@XmlElement(name = "PRODUCT_NAME")
	private String productName;					//商品名称

	@XmlElement(name = "AUTH_CODE")
	private String authCode;					//付款码(刷卡支付)

	@XmlElement(name = "OPEN_ID")
	private String openId;					//用户标识(公众号/小程序支付)

	/**
	 * Used with oriTransDate to name an earlier transaction by its trace number and date, the
	 * values that trade carried as TRACE_NO and TRANS_DATE.
	 */
	@XmlElement(name = "ORI_TRACE_NUM")
	private String oriTraceNum;					//原交易流水号

	@XmlElement(name = "ORI_TRANS_DATE")
	private String oriTransDate;					//原交易日期

	/**
	 * These account fields share names with D0PayRequest (acctNo, acctName, acctCat, idType,
	 * idNo), so copying them is one-to-one, with no conversion.
	 */
	@XmlElement(name = "ACCT_NO")
	private String acctNo;					//账号

	@XmlElement(name = "ACCT_NAME")
	private String acctName;					//户名

	@XmlElement(name = "ACCT_CAT")
	private String acctCat;					//账户类别

	@XmlElement(name = "ID_TYPE")
	private String idType;					//证件类型

	@XmlElement(name = "ID_NO")
	private String idNo;					//证件号码

	@XmlElement(name = "REMARK")
	private String remark;					//备注

	//渠道返回参数(出参)
	@XmlElement(name = "RET_CODE")
	private String retCode;					//响应码

	@XmlElement(name = "RET_MSG")
	private String retMsg;					//返回信息

	public Long getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(Long transAmount) {
		this.transAmount = transAmount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOriTraceNum() {
		return oriTraceNum;
	}

	public void setOriTraceNum(String oriTraceNum) {
		this.oriTraceNum = oriTraceNum;
	}

	public String getOriTransDate() {
		return oriTransDate;
	}

	public void setOriTransDate(String oriTransDate) {
		this.oriTransDate = oriTransDate;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getAcctName() {
		return acctName;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}

	public String getAcctCat() {
		return acctCat;
	}

	public void setAcctCat(String acctCat) {
		this.acctCat = acctCat;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
