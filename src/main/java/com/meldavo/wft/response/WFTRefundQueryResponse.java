/*
 * Refund query reply that maps the refund count and the first refund's number, platform id, amount
 * and status, all as read-only strings.
 */
package com.meldavo.wft.response;

/**
 * 退款查询返回. 退款记录按 _0、_1 ... 编号，这里只取第一笔（_0）.
 * refund_status: SUCCESS, PROCESSING, FAIL, NOTSURE, CHANGE.
 */
public class WFTRefundQueryResponse extends WFTTradeResponse {

	/**
	 * Can exceed one, but later refunds' fields are not mapped.
	 */
	private String refund_count;

	private String out_refund_no_0;

	private String refund_id_0;

	private String refund_fee_0;

	private String refund_status_0;

	public String getRefund_count() {
		return refund_count;
	}

	public String getOut_refund_no_0() {
		return out_refund_no_0;
	}

	public String getRefund_id_0() {
		return refund_id_0;
	}

	public String getRefund_fee_0() {
		return refund_fee_0;
	}

	public String getRefund_status_0() {
		return refund_status_0;
	}
}
