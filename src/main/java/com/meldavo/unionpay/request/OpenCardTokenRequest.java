/*
 * Message object for a card-opening token request, filled field by field through setters. Version
 * and encoding are final, so they have getters but no setters, and every instance reports the same
 * values. signMethod starts at a default, and all other fields start as null. Nothing in the class
 * validates, signs or encrypts anything: signature, certId and customerInfo are stored exactly as
 * supplied, and toString joins every field, nulls included, into one line.
 */
package com.meldavo.unionpay.request;

public class OpenCardTokenRequest {

	
	/**
     * 版本号，本版本固定值：5.1.0
     * 
     */
    private final String  version = "5.1.0"; 
    
    /**
     * 字符集编码
     * 
     */
    private final String  encoding = "UTF-8";
    /**
     * 签名证书ID
     * 
     */
    private String  certId;
    /**
     * 签名
     * 
     */
    private String  signature ;
    /**
     * 签名方法，默认01
     * 
     */
    private String  signMethod = "01";
    /**
     * 交易类型
     * 
     */
    private String  txnType; 
    /**
     * 交易子类型
     * 
     */
    private String  txnSubType;
    /**
     * 业务类型
     * 
     */
    private String  bizType;
    /**
     * 接入类型
     * 
     */
    private String  accessType;
    /**
     * 渠道类型，表明商户接入方式
     * 
     */
    private String  channelType;
    /**
     * 前台通知地址
     * 
     */
    private String  frontUrl;
    /**
     * 后台通知地址
     * 
     */
    private String  backUrl;
    /**
     * 商户代码
     * 
     */
    private String  merId;
    /**
     * 二级商户代码，为平台类商户的二级商户代码
     * 
     */
    private String  subMerId ;
    /**
     * 二级商户名称
     * 
     */
    private String  subMerName;
    /**
     * 二级商户简称
     * 
     */
    private String  subMerAbbr;
    /**
     * 商户订单号
     * 
     */
    private String  orderId ;
    /**
     * 订单发送时间，格式为YYYYMMDDhhmmss
     * 
     */
    private String  txnTime ;
    /**
     * 账号类型
     * 
     */
    private String  accType ;
    /**
     * 持卡人信息，加密后上送
     * 
     */
    private String  customerInfo;
    /**
     * 请求方保留域，透传字段
     * 
     */
    private String  reqReserved;
    /**
     * 商户保留域，透传字段
     * 
     */
    private String  reserved;
    /**
     * 加密证书ID，商户通过加密证书对客户隐私信息加密
     * 
     */
    private String encryptCertId;
    /**
     * token信息，不做base64编码
     * 
     */
    private String tokenPayData;
	
	
	
	
	/**
	 * Always returns 5.1.0 because the field is a final, initialised constant. The query request
	 * class in this package fixes 5.0.0 instead, so the two classes carry different versions.
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * Always returns UTF-8, and with no setter a different charset cannot be put on this object.
	 */
	public String getEncoding() {
		return encoding;
	}
	public String getCertId() {
		return certId;
	}
	public String getSignature() {
		return signature;
	}
	/**
	 * Returns 01 until setSignMethod replaces it, so an instance whose method was never set still
	 * returns a non-null value.
	 */
	public String getSignMethod() {
		return signMethod;
	}
	public String getTxnType() {
		return txnType;
	}
	public String getTxnSubType() {
		return txnSubType;
	}
	public String getBizType() {
		return bizType;
	}
	public String getAccessType() {
		return accessType;
	}
	public String getChannelType() {
		return channelType;
	}
	public String getFrontUrl() {
		return frontUrl;
	}
	public String getBackUrl() {
		return backUrl;
	}
	public String getMerId() {
		return merId;
	}
	public String getSubMerId() {
		return subMerId;
	}
	public String getSubMerName() {
		return subMerName;
	}
	public String getSubMerAbbr() {
		return subMerAbbr;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getTxnTime() {
		return txnTime;
	}
	public String getAccType() {
		return accType;
	}
	public String getCustomerInfo() {
		return customerInfo;
	}
	public String getReqReserved() {
		return reqReserved;
	}
	public String getReserved() {
		return reserved;
	}
	public String getEncryptCertId() {
		return encryptCertId;
	}
	public String getTokenPayData() {
		return tokenPayData;
	}
	public void setCertId(String certId) {
		this.certId = certId;
	}
	/**
	 * The signature is held like any other field. This class neither computes it nor checks it
	 * against the other values.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * Accepts any string, including null, which replaces the 01 default for good. Nothing restores
	 * the default afterwards.
	 */
	public void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public void setTxnSubType(String txnSubType) {
		this.txnSubType = txnSubType;
	}
	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public void setFrontUrl(String frontUrl) {
		this.frontUrl = frontUrl;
	}
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public void setSubMerId(String subMerId) {
		this.subMerId = subMerId;
	}
	public void setSubMerName(String subMerName) {
		this.subMerName = subMerName;
	}
	public void setSubMerAbbr(String subMerAbbr) {
		this.subMerAbbr = subMerAbbr;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * The field note expects YYYYMMDDhhmmss, which is a 14-character string. The setter checks
	 * neither length nor format.
	 */
	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}
	public void setAccType(String accType) {
		this.accType = accType;
	}
	/**
	 * The field note expects customer information in encrypted form. The setter stores the string
	 * it receives without encoding or encrypting it.
	 */
	public void setCustomerInfo(String customerInfo) {
		this.customerInfo = customerInfo;
	}
	public void setReqReserved(String reqReserved) {
		this.reqReserved = reqReserved;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	/**
	 * Goes with customerInfo: it names the certificate used to encrypt that value. Nothing here
	 * checks that the two match.
	 */
	public void setEncryptCertId(String encryptCertId) {
		this.encryptCertId = encryptCertId;
	}
	/**
	 * Stored unchanged. The field note says this value is not Base64 encoded, unlike the encrypted
	 * customer fields.
	 */
	public void setTokenPayData(String tokenPayData) {
		this.tokenPayData = tokenPayData;
	}

	
	/**
	 * Builds one bracketed line listing the fields in declaration order, with unset fields printed
	 * as null. For example, a fresh instance shows version=5.1.0, encoding=UTF-8, signMethod=01
	 * and certId=null.
	 */
	@Override
	public String toString() {
		return "OpenCardTokenRequest [version=" + this.version + ", encoding="
				+ this.encoding + ", certId=" + this.certId + ", signature="
				+ this.signature + ", signMethod=" + this.signMethod
				+ ", txnType=" + this.txnType + ", txnSubType="
				+ this.txnSubType + ", bizType=" + this.bizType
				+ ", accessType=" + this.accessType + ", channelType="
				+ this.channelType + ", frontUrl=" + this.frontUrl
				+ ", backUrl=" + this.backUrl + ", merId=" + this.merId
				+ ", subMerId=" + this.subMerId + ", subMerName="
				+ this.subMerName + ", subMerAbbr=" + this.subMerAbbr
				+ ", orderId=" + this.orderId + ", txnTime=" + this.txnTime
				+ ", accType=" + this.accType + ", customerInfo="
				+ this.customerInfo + ", reqReserved=" + this.reqReserved
				+ ", reserved=" + this.reserved + ", encryptCertId="
				+ this.encryptCertId + ", tokenPayData=" + this.tokenPayData
				+ "]";
	}
	
	
	

}
