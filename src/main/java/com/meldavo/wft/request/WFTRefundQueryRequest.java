/*
 * Refund query that reuses the inherited order locators, adds the merchant refund number and
 * presets REFUND_QUERY_SERVICE.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 退款查询；只给订单号时返回该订单的全部退款
 */
public class WFTRefundQueryRequest extends WFTQueryRequest {

	/**
	 * 商户退款单号
	 */
	private String out_refund_no;

	public WFTRefundQueryRequest() {
		super(WFTPay.REFUND_QUERY_SERVICE);
	}

	public String getOut_refund_no() {
		return out_refund_no;
	}

	public void setOut_refund_no(String out_refund_no) {
		this.out_refund_no = out_refund_no;
	}
}
