/*
 * Merchant-scans-customer payment request. The constructor fixes the service name bscPay, and the
 * four order fields plus the inherited mchtNo are plain text, so an amount of "100" means 100 fen.
 */
package com.meldavo.apmp2.request;

/**
 * 主扫（商户扫用户付款码）支付请求
 */
public class BSCPayRequest extends BaseRequest {

	private String orderNo;// 商户订单号
	private String amount;// 金额，单位分
	private String subject;// 商品名称
	private String authCode;// 用户付款码

	public BSCPayRequest() {
		super("bscPay");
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
