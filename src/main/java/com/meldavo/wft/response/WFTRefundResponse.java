/*
 * Refund reply adding the merchant and platform refund numbers and the refunded amount, all
 * read-only.
 */
package com.meldavo.wft.response;

public class WFTRefundResponse extends WFTTradeResponse {

	private String out_refund_no;

	/**
	 * 平台退款单号
	 */
	private String refund_id;

	private String refund_fee;

	public String getOut_refund_no() {
		return out_refund_no;
	}

	public String getRefund_id() {
		return refund_id;
	}

	public String getRefund_fee() {
		return refund_fee;
	}
}
