/*
 * Mutable bean that carries a D0 payment's inputs as Strings; it does no validation or formatting,
 * so each value must already have the form the message expects. Its names mirror Head (version,
 * businessType, accessId, payType, traceNum, transCode, transDate, transTime) and TxInfo (amount,
 * currency, bank, account and identity fields, remark).
 */
package com.meldavo.its.request;

/**
 * D0 付款请求参数，d0Pay 据此组装 HEAD 与 TX_INFO。
 */
public class D0PayRequest {

	private String version;				//版本号
	private String businessType;				//业务类型
	private String accessId;				//接入方编号
	private String payType;				//支付类型
	/**
	 * Named traceNum here, while Head holds the matching TRACE_NO element in a field named
	 * traceNo.
	 */
	private String traceNum;				//交易流水号
	private String transCode;				//交易码
	/**
	 * Date and time are separate strings with no format check. A payment at 14:05:09 gives
	 * transTime 140509, and transDate holds the eight-digit day.
	 */
	private String transDate;				//交易日期 yyyyMMdd
	private String transTime;				//交易时间 HHmmss
	/**
	 * Amount in cents as text: 12.50 yuan is 1250. TxInfo holds TRANS_AMOUNT as a Long, so this
	 * must be a plain integer string before it is carried over.
	 */
	private String transAmount;				//付款金额(分)
	private String currency;				//币种
	private String bankCode;				//银行编码
	private String acctName;				//收款户名
	private String idType;				//证件类型
	private String idNo;				//证件号码
	private String acctCat;				//账户类别
	private String remark;				//备注
	/**
	 * Declared last, but this is the payee account that goes with acctName and bankCode above.
	 */
	private String acctNo;				//收款账号

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTraceNum() {
		return traceNum;
	}

	public void setTraceNum(String traceNum) {
		this.traceNum = traceNum;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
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

	public String getAcctName() {
		return acctName;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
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

	public String getAcctCat() {
		return acctCat;
	}

	public void setAcctCat(String acctCat) {
		this.acctCat = acctCat;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}
}
