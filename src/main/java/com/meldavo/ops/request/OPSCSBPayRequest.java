/*
 * Mutable bean for a QR-code order. Three fields are preset to constant strings and the rest stay
 * null until set. The setters accept any string without checks, and a setter may overwrite a
 * preset constant.
 */
package com.meldavo.ops.request;

/**
 * 二维码（主扫）下单请求。SignUtils.ObjToString 按字段声明顺序取非空字段拼成 k=v&...，
 * 所以字段顺序就是报文顺序，且每个字段都必须是 String。
 * payType 取 OPSQRPay.PAY_TYPE_WEIXIN / PAY_TYPE_ALIPAY，issuerId 取对应的 IssuerId_WEIXIN / IssuerId_ALIPAY。
 */
public class OPSCSBPayRequest {

	//编码
	private String inputCharset = "1";
	//支付结果后台异步接收地址
	private String receiveUrl;
	//固定
	private String version = "v1.0";
	//签名
	private String signType = "1";
	//商户号
	private String merchantId;
	//订单号
	private String orderNo;
	//金额（分）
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

	/**
	 * Starts as the preset code "1" and keeps it unless setInputCharset replaces it.
	 */
	public String getInputCharset() {
		return inputCharset;
	}
	public String getReceiveUrl() {
		return receiveUrl;
	}
	/**
	 * Preset to "v1.0". Per the class comment, a preset value is sent like any set field, so
	 * changing it changes the request.
	 */
	public String getVersion() {
		return version;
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
	 * A string in fen, not yuan. An order of 12.34 yuan is set as "1234". Nothing here converts or
	 * checks the digits.
	 */
	public String getOrderAmount() {
		return orderAmount;
	}
	public String getOrderCurrency() {
		return orderCurrency;
	}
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
	 * Per the class comment, only non-empty fields are joined. Setting a preset field to null or
	 * "" therefore drops that key from the built string.
	 */
	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}
	public void setReceiveUrl(String receiveUrl) {
		this.receiveUrl = receiveUrl;
	}
	public void setVersion(String version) {
		this.version = version;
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

}
