/*
 * Holds the parameters of a payment request as strings. inputCharset, version, language and
 * signType are preset, and the rest stay null until set. The class only stores values: it
 * validates nothing and computes no signature.
 */
package com.meldavo.ops.request;

public class OPSJSPayRequest {

	//编码
	private String inputCharset = "1";
	//支付后返回商户的页面地址
	private String pickupUrl;
	//支付结果后台异步接收地址
	private String receiveUrl;
	//固定
	private String version = "v1.0";
	//语言
	private String language = "1";
	//签名
	private String signType = "1";
	//商户号
	private String merchantId;
	//订单号
	private String orderNo;
	//金额
	private String orderAmount;
	//币种
	private String orderCurrency;
	//日期
	private String orderDatetime;
	//描述
	private String productName;
	//支付类型
	private String payType;
	//参数
	private String issuerId;
	//签名字符串
	private String signMsg;
	
	/**
	 * Returns the preset code unless setInputCharset replaced it; the code is kept as a string and
	 * is not interpreted here.
	 */
	public String getInputCharset() {
		return inputCharset;
	}
	public String getPickupUrl() {
		return pickupUrl;
	}
	public String getReceiveUrl() {
		return receiveUrl;
	}
	public String getVersion() {
		return version;
	}
	public String getLanguage() {
		return language;
	}
	public String getSignType() {
		return signType;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * Stored as given. No numeric format is enforced, and nothing here checks it against
	 * orderCurrency.
	 */
	public String getOrderAmount() {
		return orderAmount;
	}
	public String getOrderCurrency() {
		return orderCurrency;
	}
	/**
	 * No date format is parsed or checked; any string is accepted.
	 */
	public String getOrderDatetime() {
		return orderDatetime;
	}
	public String getProductName() {
		return productName;
	}
	public String getPayType() {
		return payType;
	}
	public String getIssuerId() {
		return issuerId;
	}
	/**
	 * Holds only what a caller stores with setSignMsg; nothing in this class derives it from the
	 * other fields.
	 */
	public String getSignMsg() {
		return signMsg;
	}
	/**
	 * Replaces the preset value without any check, as do the setters for version, language and
	 * signType.
	 */
	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}
	public void setPickupUrl(String pickupUrl) {
		this.pickupUrl = pickupUrl;
	}
	public void setReceiveUrl(String receiveUrl) {
		this.receiveUrl = receiveUrl;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setOrderCurrency(String orderCurrency) {
		this.orderCurrency = orderCurrency;
	}
	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	
}
