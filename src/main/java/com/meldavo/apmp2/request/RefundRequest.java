/*
 * Refund request under service refund. It carries the original orderNo, a separate refundNo for
 * this refund, and refundAmount in fen as text, so "250" refunds 2.50 yuan.
 */
package com.meldavo.apmp2.request;

/**
 * 退款请求
 */
public class RefundRequest extends BaseRequest {

	private String orderNo;// 商户订单号
	private String refundNo;// 商户退款单号
	private String refundAmount;// 退款金额，单位分

	public RefundRequest() {
		super("refund");
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
}
