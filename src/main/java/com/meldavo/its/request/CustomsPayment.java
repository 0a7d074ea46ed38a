/*
 * Maps the CUSTOMS_PAYMENT element of an ITS envelope to one bean that serves both directions. The
 * fields from CUSTOMS_CODE to REMARK describe the payment being sent, and RET_CODE through
 * ITS_TRANS_TIME hold the reply when the same element is unmarshalled back. JAXB reads and writes
 * the fields directly. A field left null is left out of the marshalled XML, so a request emits
 * only the tags that were set. Amounts are whole Long values and dates and times are plain
 * strings, so no unit or format is checked here.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access binds every non-static, non-transient field, so adding a field adds an element even
 * without an annotation. The annotations here only fix the tag names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CUSTOMS_PAYMENT")
public class CustomsPayment implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@XmlElement(name = "CUSTOMS_CODE")
	private String customsCode;					//海关编码

	/**
	 * This is an Integer rather than an int, so an unset channel stays null and is omitted instead
	 * of being written as 0. MchtManage uses a primitive int for the same tag.
	 */
	@XmlElement(name = "CNL_ID")
	private Integer cnlId;						//渠道

	@XmlElement(name = "CNL_MCHT_ID")
	private String cnlMchtId;						//渠道商户号

	@XmlElement(name = "CNL_MCHT_NAME")
	private String cnlMchtName;						//渠道商户名称

	@XmlElement(name = "ORDER_NO")
	private String orderNo;						//订单编号

	/**
	 * The value is kept as text, so the caller must produce whatever date-time layout the
	 * receiving side expects.
	 */
	@XmlElement(name = "ORDER_DATETIME")
	private String orderDatetime;				//下单日期时间

	@XmlElement(name = "BIZ_TYPE")
	private String bizType;						//业务类型
	
	/**
	 * No unit or scale is attached to these Long amounts here, so both sides must agree on one. A
	 * null amount is simply omitted from the XML.
	 */
	@XmlElement(name = "PROD_AMT")
	private Long prodAmt;						//商品金额
	
	@XmlElement(name = "TAX_AMT")
	private Long taxAmt;						//商品税款

	@XmlElement(name = "FREIGHT_AMT")
	private Long freightAmt;					//商品运杂费

	@XmlElement(name = "INSURED_AMT")
	private Long insuredAmt;					//商品保险费

	@XmlElement(name = "OTHERS_AMT")
	private Long othersAmt;						//商品其他费用

	@XmlElement(name = "PAY_ID")
	private String payId;						//支付流水号

	@XmlElement(name = "PAY_DATETIME")
	private String payDatetime;					//支付日期时间
	
	/**
	 * PAY_AMT is set on its own. Nothing here checks it against PROD_AMT, TAX_AMT, FREIGHT_AMT,
	 * INSURED_AMT and OTHERS_AMT.
	 */
	@XmlElement(name = "PAY_AMT")
	private Long payAmt;						//支付金额
	
	@XmlElement(name = "CURRENCY")
	private String currency;					//币种

	@XmlElement(name = "ACCT_NAME")
	private String acctName;					//姓名

	/**
	 * ID_TYPE is a free string, and no code list is enforced here.
	 */
	@XmlElement(name = "ID_TYPE")
	private String idType;                      //证件类型

	@XmlElement(name = "ID_NO")
	private String idNo;						//证件号码

	@XmlElement(name = "PHONE_NO")
	private String phoneNo;						//手机号码

	@XmlElement(name = "EMAIL")
	private String email;          				//电子邮箱 

	/**
	 * ORI_TRACE_NUM and ORI_TRANS_DATE refer back to an earlier transaction and stay null unless a
	 * caller sets them.
	 */
	@XmlElement(name = "ORI_TRACE_NUM")
	private String oriTraceNum;					//原交易流水号

	@XmlElement(name = "ORI_TRANS_DATE")
	private String oriTransDate;				//原交易日期

	@XmlElement(name = "REMARK")
	private String remark;						//备注

	//渠道返回参数(出参)
	@XmlElement(name = "RET_CODE")
	private String retCode;						//响应码

	/**
	 * The reply fields share the element with the request fields. An object marshalled before any
	 * reply is set leaves them null and emits no tags for them.
	 */
	@XmlElement(name = "RET_MSG")
	private String retMsg;						//返回信息

	/**
	 * ITS_TRACE_NUM, ITS_TRANS_DATE and ITS_TRANS_TIME together identify the transaction on the
	 * ITS side, with date and time in separate strings.
	 */
	@XmlElement(name = "ITS_TRACE_NUM")
	private String itsTraceNum;					//ITS 系统流水号

	@XmlElement(name = "ITS_TRANS_DATE")
	private String itsTransDate;				//ITS 交易日期

	@XmlElement(name = "ITS_TRANS_TIME")
	private String itsTransTime;				//ITS 交易时间

	
	
	
	
	
	/**
	 * These accessors are plain pass-throughs that JAXB bypasses under FIELD access, so any logic
	 * added to them will not run during marshalling or unmarshalling.
	 */
	public String getCustomsCode() {
		return customsCode;
	}

	public void setCustomsCode(String customsCode) {
		this.customsCode = customsCode;
	}

	public Integer getCnlId() {
		return cnlId;
	}

	public void setCnlId(Integer cnlId) {
		this.cnlId = cnlId;
	}

	public String getCnlMchtId() {
		return cnlMchtId;
	}

	public void setCnlMchtId(String cnlMchtId) {
		this.cnlMchtId = cnlMchtId;
	}

	public String getCnlMchtName() {
		return cnlMchtName;
	}

	public void setCnlMchtName(String cnlMchtName) {
		this.cnlMchtName = cnlMchtName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderDatetime() {
		return orderDatetime;
	}

	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public Long getProdAmt() {
		return prodAmt;
	}

	public void setProdAmt(Long prodAmt) {
		this.prodAmt = prodAmt;
	}

	public Long getTaxAmt() {
		return taxAmt;
	}

	public void setTaxAmt(Long taxAmt) {
		this.taxAmt = taxAmt;
	}

	public Long getFreightAmt() {
		return freightAmt;
	}

	public void setFreightAmt(Long freightAmt) {
		this.freightAmt = freightAmt;
	}

	public Long getInsuredAmt() {
		return insuredAmt;
	}

	public void setInsuredAmt(Long insuredAmt) {
		this.insuredAmt = insuredAmt;
	}

	public Long getOthersAmt() {
		return othersAmt;
	}

	public void setOthersAmt(Long othersAmt) {
		this.othersAmt = othersAmt;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getPayDatetime() {
		return payDatetime;
	}

	public void setPayDatetime(String payDatetime) {
		this.payDatetime = payDatetime;
	}

	public Long getPayAmt() {
		return payAmt;
	}

	public void setPayAmt(Long payAmt) {
		this.payAmt = payAmt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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

	public String getItsTraceNum() {
		return itsTraceNum;
	}

	public void setItsTraceNum(String itsTraceNum) {
		this.itsTraceNum = itsTraceNum;
	}

	public String getItsTransDate() {
		return itsTransDate;
	}

	public void setItsTransDate(String itsTransDate) {
		this.itsTransDate = itsTransDate;
	}

	public String getItsTransTime() {
		return itsTransTime;
	}

	public void setItsTransTime(String itsTransTime) {
		this.itsTransTime = itsTransTime;
	}
	
}
