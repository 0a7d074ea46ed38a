/*
 * Payment status query under service payQuery for one orderNo; PayQueryResponse returns the amount
 * and the refunded amount.
 */
package com.meldavo.apmp2.request;

/**
 * 支付查询请求
 */
public class PayQueryRequest extends BaseRequest {

	private String orderNo;// 商户订单号

	public PayQueryRequest() {
		super("payQuery");
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
