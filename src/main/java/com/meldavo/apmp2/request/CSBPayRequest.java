/*
 * Customer-scans-merchant payment request under service csbPay. Besides the order number, the
 * amount in fen and the subject, payType names the wallet, and mchtNo comes from BaseRequest; none
 * of the values are checked.
 */
package com.meldavo.apmp2.request;

/**
 * 条码生成（用户扫商户二维码）支付请求
 */
public class CSBPayRequest extends BaseRequest {

	private String orderNo;// 商户订单号
	private String amount;// 金额，单位分
	private String payType;// 支付方式：WECHAT 微信，ALIPAY 支付宝
	private String subject;// 商品名称

	public CSBPayRequest() {
		super("csbPay");
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
