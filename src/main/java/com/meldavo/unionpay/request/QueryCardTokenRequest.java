/*
 * Message object for a card-token query. Its protocol version and encoding are fixed final values,
 * signMethod starts at 01, and every other field is a plain string set through a setter. Unlike
 * the card-opening token request, it carries an accNo field and has no notification URLs,
 * sub-merchant fields or token data. No method validates, encrypts or signs anything, and toString
 * lists every field.
 */
package com.meldavo.unionpay.request;

public class QueryCardTokenRequest {

	/**
	 * 版本号，本版本固定值 :5.0.0
	 */
	private final String version = "5.0.0";

	/**
	 * 字符集编码
	 */
	private final String encoding = "UTF-8";

	/**
	 * 签名证书ID
	 */
	private String certId;

	/**
	 * 签名
	 */
	private String signature;

	/**
	 * 签名方法，默认01
	 */
	private String signMethod = "01";

	/**
	 * 交易类型
	 */
	private String txnType;

	/**
	 * 交易子类型
	 */
	private String txnSubType;

	/**
	 * 业务类型
	 */
	private String bizType;

	/**
	 * 接入类型
	 */
	private String accessType;

	/**
	 * 渠道类型，表明商户接入方式
	 */
	private String channelType;

	/**
	 * 商户代码
	 */
	private String merId;

	/**
	 * 商户订单号
	 */
	private String orderId;

	/**
	 * 订单发送时间，格式为YYYYMMDDhhmmss
	 */
	private String txnTime;

	/**
	 * 账号类型
	 */
	private String accType;

	/**
	 * 账号
	 */
	private String accNo;

	/**
	 * 持卡人信息，加密后上送
	 */
	private String customerInfo;

	/**
	 * 请求方保留域，透传字段
	 */
	private String reqReserved;

	/**
	 * 商户保留域，透传字段
	 */
	private String reserved;

	/**
	 * 加密证书ID，商户通过加密证书对客户隐私信息加密
	 */
	private String encryptCertId;

	/**
	 * Always returns 5.0.0, taken from the final field, and no setter exists to change it.
	 */
	public String getVersion() {
		return version;
	}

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
	 * Starts as 01 and stays that way unless setSignMethod is called, so it is non-null on a fresh
	 * instance.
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

	public String getMerId() {
		return merId;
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

	public String getAccNo() {
		return accNo;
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

	public void setCertId(String certId) {
		this.certId = certId;
	}

	/**
	 * Held like any other field. The class neither computes the signature nor verifies it.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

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

	public void setMerId(String merId) {
		this.merId = merId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * The field note expects YYYYMMDDhhmmss, fourteen characters. No format check is made here.
	 */
	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	/**
	 * Stores the account number as given, with no masking or encryption applied by the setter.
	 */
	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	/**
	 * The field note expects encrypted cardholder data, and the encryption happens outside this
	 * class. Per its note, encryptCertId is the field that names the certificate used.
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

	public void setEncryptCertId(String encryptCertId) {
		this.encryptCertId = encryptCertId;
	}

	/**
	 * Prints every field in declaration order, with accNo and customerInfo exactly as stored and
	 * unset fields shown as null.
	 */
	@Override
	public String toString() {
		return "QueryCardTokenRequest [version=" + this.version + ", encoding="
				+ this.encoding + ", certId=" + this.certId + ", signature="
				+ this.signature + ", signMethod=" + this.signMethod
				+ ", txnType=" + this.txnType + ", txnSubType="
				+ this.txnSubType + ", bizType=" + this.bizType
				+ ", accessType=" + this.accessType + ", channelType="
				+ this.channelType + ", merId=" + this.merId + ", orderId="
				+ this.orderId + ", txnTime=" + this.txnTime + ", accType="
				+ this.accType + ", accNo=" + this.accNo + ", customerInfo="
				+ this.customerInfo + ", reqReserved=" + this.reqReserved
				+ ", reserved=" + this.reserved + ", encryptCertId="
				+ this.encryptCertId + "]";
	}

}
