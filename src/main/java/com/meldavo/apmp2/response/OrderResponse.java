/*
 * Fields common to order replies: the merchant's orderNo echoed back, the platform's tradeNo and
 * the payStatus. The BSCPay, CSBPay, Cancel, PayQuery and WechatApp responses extend it.
 */
package com.meldavo.apmp2.response;

/**
 * 订单类响应公共字段
 */
public class OrderResponse extends BaseResponse {

	private String orderNo;// 商户订单号
	private String tradeNo;// 平台交易号
	private String payStatus;// 支付状态：NOTPAY 未支付，SUCCESS 已支付，REVOKED 已撤消，REFUND 有退款

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
}
