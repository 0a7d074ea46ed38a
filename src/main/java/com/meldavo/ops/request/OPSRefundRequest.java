/*
 * Holds the parameters of a refund request as strings, with version and signType preset and the
 * other fields null until set. It validates nothing and computes no signature.
 */
package com.meldavo.ops.request;

public class OPSRefundRequest {
	//版本号
	private String version = "v2.3";
	//签名
	private String signType = "1";
	//商户号
	private String merchantId;
	//订单号
	private String orderNo;
	//退款金额
	private String refundAmount;
	//退款订单号
	private String mchtRefundOrderNo;
	//下单时间
	private String orderDatetime;
	//签名信息
	private String signMsg;
	
	public String getMerchantId() {
		return merchantId;
	}
	/**
	 * Returns the preset unless setVersion replaced it; the preset differs from those of the
	 * payment and query request classes.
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
	 * Kept as a string; nothing here checks that it is numeric or compares it with the original
	 * order amount.
	 */
	public String getRefundAmount() {
		return refundAmount;
	}
	/**
	 * Stored separately from orderNo, so one order can be referenced by refunds that have their
	 * own numbers.
	 */
	public String getMchtRefundOrderNo() {
		return mchtRefundOrderNo;
	}
	public String getOrderDatetime() {
		return orderDatetime;
	}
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
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public void setMchtRefundOrderNo(String mchtRefundOrderNo) {
		this.mchtRefundOrderNo = mchtRefundOrderNo;
	}
	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}
	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}
	
}
