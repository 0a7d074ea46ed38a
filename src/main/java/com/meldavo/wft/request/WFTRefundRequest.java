/*
 * Refund request: inherits the order locators from WFTQueryRequest, presets REFUND_SERVICE and
 * adds the refund number, both amounts in fen and the operator.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * Both amounts are strings passed through unchecked; nothing in this class checks that refund_fee
 * does not exceed total_fee.
 */
public class WFTRefundRequest extends WFTQueryRequest {

	/**
	 * 商户退款单号
	 */
	private String out_refund_no;
	/**
	 * 订单总金额，单位分
	 */
	private String total_fee;
	/**
	 * 退款金额，单位分
	 */
	private String refund_fee;
	/**
	 * 操作员
	 */
	private String op_user_id;

	public WFTRefundRequest() {
		super(WFTPay.REFUND_SERVICE);
	}

	public String getOut_refund_no() {
		return out_refund_no;
	}

	public void setOut_refund_no(String out_refund_no) {
		this.out_refund_no = out_refund_no;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(String refund_fee) {
		this.refund_fee = refund_fee;
	}

	public String getOp_user_id() {
		return op_user_id;
	}

	public void setOp_user_id(String op_user_id) {
		this.op_user_id = op_user_id;
	}
}
