/*
 * Reply to refund. It extends BaseResponse rather than OrderResponse, so it has no tradeNo or
 * payStatus. The outcome is read from refundStatus, where SUCCESS means the refund went through,
 * next to the echoed orderNo, refundNo and amount.
 */
package com.meldavo.apmp2.response;

/**
 * 退款响应
 */
public class RefundResponse extends BaseResponse {

	private String orderNo;// 商户订单号
	private String refundNo;// 商户退款单号
	private String refundAmount;// 退款金额，单位分
	private String refundStatus;// 退款状态：SUCCESS 退款成功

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

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
}
