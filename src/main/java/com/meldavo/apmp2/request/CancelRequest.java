/*
 * Cancel request under service cancel; it names the order by orderNo and the merchant by the
 * inherited mchtNo.
 */
package com.meldavo.apmp2.request;

/**
 * 撤消订单请求
 */
public class CancelRequest extends BaseRequest {

	private String orderNo;// 商户订单号

	public CancelRequest() {
		super("cancel");
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
