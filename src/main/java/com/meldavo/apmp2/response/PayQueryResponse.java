/*
 * Reply to payQuery, adding totals in fen; an amount of "1000" with a refundAmount of "300" leaves
 * 7.00 yuan unrefunded.
 */
package com.meldavo.apmp2.response;

/**
 * 支付查询响应
 */
public class PayQueryResponse extends OrderResponse {

	private String amount;// 金额，单位分
	private String refundAmount;// 已退款金额，单位分

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
}
