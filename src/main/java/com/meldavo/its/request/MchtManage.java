/*
 * Maps the MCHT_MANAGE element of an ITS envelope. It holds a merchant's registration data on the
 * way out. When a response is unmarshalled into the same class, it also holds the reply fields:
 * CNL_MCHT_ID, RET_CODE, RET_MSG and the ITS trace fields. JAXB binds the private fields directly,
 * so the tag names come from the annotations and the accessors serve Java code only. Every field
 * is a String except CNL_ID.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MCHT_MANAGE")
public class MchtManage implements Serializable{

	
	/**
	 * This is a primitive int, so it is always marshalled, as 0 when never set. A CNL_ID missing
	 * on input also leaves 0, so a real 0 cannot be told apart from an absent value.
	 */
	@XmlElement(name = "CNL_ID")
	private int cnlId;						//渠道
	
	/**
	 * String fields left null are omitted from the output, so optional merchant data can simply be
	 * left unset.
	 */
	@XmlElement(name = "MCHT_NAME")
	private String mchtName;                  // 商户名称

	/** 商户简称 */
	@XmlElement(name = "MCHT_STNAME")
	private String mchtStname;                // 商户简称

	/** 服务电话 */
	@XmlElement(name = "SERVICE_PHONE")
	private String servicePhone;    

	/** 基本信息----add---- */
	@XmlElement(name = "CONTACT")
	private String contact;			           // 联系人

	/** 联系人座机 */
	@XmlElement(name = "CONTACT_PHONE")
	private String contactPhone;

	/** 联系人手机号 */
	@XmlElement(name = "CONTACT_MOBILE")
	private String contactMobile;

	/** 联系人邮箱 */
	@XmlElement(name = "CONTACT_EMAIL")
	private String contactEmail;

	/** 行业信息----add---- */
	@XmlElement(name = "BIZ_INFO")
	private String bizInfo;                    // 行业描述

	/** 营业执照 */
	@XmlElement(name = "BIZ_LICENSE")
	private String bizLicense;

	/** 法人身份证号码 */
	@XmlElement(name = "ID_NO")
	private String idNo;

	/** 经营地址  省*/
	@XmlElement(name = "PROVINCE")
	private String province;				

	/** 经营地址   市*/
	@XmlElement(name = "CITY")
	private String city;    

	/** 经营地址   区县*/
	@XmlElement(name = "AREA")
	private String area;             

	/** 经营地址  地址*/
	@XmlElement(name = "ADDRESS")
	private String address;

	/** 结算科目信息----add----  开户行*/
	@XmlElement(name = "BANK_NAME")
	private String bankName;

	/** 备注 */
	@XmlElement(name = "REMARK")
	private String remark;
	
	/** 渠道商户号 */
	@XmlElement(name = "CNL_MCHT_ID")
	private String cnlMchtId;
	
	/**返回码 */
	@XmlElement(name = "RET_CODE")
	private String retCode;

	/** 返回信息*/
	@XmlElement(name = "RET_MSG")
	private String retMsg;
	
	/** ITS系统流水号*/
	@XmlElement(name = "ITS_TRACE_NUM")
	private String itsTraceNum;
	
	/**ITS交易日期*/
	@XmlElement(name = "ITS_TRANS_DATE")
	private String itsTransDate;
	
	/** ITS交易时间*/
	@XmlElement(name = "ITS_TRANS_TIME")
	private String itsTransTime;

	/**银行编码*/
	@XmlElement(name = "BANK_CODE")
	private String bankCode;
	
	/**
	 * This is a String, unlike the int CNL_ID. MCHT_CNL_ID and CNL_MCHT_ID are separate tags with
	 * separate fields.
	 */
	@XmlElement(name = "MCHT_CNL_ID")
	private String mchtCnlId;
	
	/**
	 * These accessors do no conversion or checks, and JAXB does not call them under FIELD access.
	 */
	public String getMchtCnlId() {
		return mchtCnlId;
	}

	public void setMchtCnlId(String mchtCnlId) {
		this.mchtCnlId = mchtCnlId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * The reply-side getters that follow return null in an object built for sending, unless a
	 * caller has set those fields.
	 */
	public String getCnlMchtId() {
		return cnlMchtId;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public String getItsTraceNum() {
		return itsTraceNum;
	}

	public String getItsTransDate() {
		return itsTransDate;
	}

	public String getItsTransTime() {
		return itsTransTime;
	}

	public void setCnlMchtId(String cnlMchtId) {
		this.cnlMchtId = cnlMchtId;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public void setItsTraceNum(String itsTraceNum) {
		this.itsTraceNum = itsTraceNum;
	}

	public void setItsTransDate(String itsTransDate) {
		this.itsTransDate = itsTransDate;
	}

	public void setItsTransTime(String itsTransTime) {
		this.itsTransTime = itsTransTime;
	}

	public String getMchtName() {
		return mchtName;
	}

	public String getMchtStname() {
		return mchtStname;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public String getContact() {
		return contact;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public String getBizInfo() {
		return bizInfo;
	}

	public String getBizLicense() {
		return bizLicense;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Returns 0 when CNL_ID was never set or was absent from the parsed XML.
	 */
	public int getCnlId() {
		return cnlId;
	}

	/**
	 * The parameter is a primitive, so a caller holding a String channel id must convert it first.
	 * Passing a null Integer here throws on unboxing.
	 */
	public void setCnlId(int cnlId) {
		this.cnlId = cnlId;
	}

	public void setMchtName(String mchtName) {
		this.mchtName = mchtName;
	}

	public void setMchtStname(String mchtStname) {
		this.mchtStname = mchtStname;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setBizInfo(String bizInfo) {
		this.bizInfo = bizInfo;
	}

	public void setBizLicense(String bizLicense) {
		this.bizLicense = bizLicense;
	}

	/**
	 * BANK_NAME and BANK_CODE are the only bank details this element carries, and it has no
	 * account number field.
	 */
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


}
