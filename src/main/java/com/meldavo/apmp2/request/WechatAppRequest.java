/*
 * WeChat app payment under service wechatAppPay, carrying the order number, the amount in fen, the
 * subject and the app ID. The reply, WechatAppResponse, carries prepayId and payInfo.
 */
package com.meldavo.apmp2.request;

/**
 * 微信app支付请求
 */
public class WechatAppRequest extends BaseRequest {

	private String orderNo;// 商户订单号
	private String amount;// 金额，单位分
	private String subject;// 商品名称
	private String appId;// 微信开放平台应用ID

	public WechatAppRequest() {
		super("wechatAppPay");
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

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
