/*
 * Holds the parameters of a payment query as strings, with version and signType preset and the
 * other fields null until set. It stores values only and computes no signature.
 */
package com.meldavo.ops.request;

public class OPSPayQueryRequest {
	//商户号
	private String merchantId;
	//版本号
	private String version = "v1.5";
	//签名
	private String signType = "1";
	//订单号
	private String orderNo;
	//下单时间
	private String orderDatetime;
	//查询时间
	private String queryDatetime;
	//签名信息
	private String signMsg;
	
	public String getMerchantId() {
		return merchantId;
	}
	/**
	 * The preset here differs from the version preset in the payment and refund request classes,
	 * so each request type carries its own version string.
	 */
	public String getVersion() {
		return version;
	}
	public String getSignType() {
		return signType;
	}
	public String getOrderNo() {
		return orderNo;
	}
	/**
	 * orderDatetime and queryDatetime are free-form strings; no format or ordering between them is
	 * checked.
	 */
	public String getOrderDatetime() {
		return orderDatetime;
	}
	public String getQueryDatetime() {
		return queryDatetime;
	}
	/**
	 * Only returns what setSignMsg stored; nothing here computes it.
	 */
	public String getSignMsg() {
		return signMsg;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setSignType(String signType) {
		this.signType = signType;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}
	public void setQueryDatetime(String queryDatetime) {
		this.queryDatetime = queryDatetime;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	
	
}
