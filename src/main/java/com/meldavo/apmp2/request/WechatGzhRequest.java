/*
 * WeChat official-account payment under service wechatGzhPay. It has the same fields as the app
 * request plus openId, which names the paying user of that appId. Its reply, WechatGzhResponse,
 * adds nothing to WechatAppResponse.
 */
package com.meldavo.apmp2.request;

/**
 * 微信公众号支付请求
 */
public class WechatGzhRequest extends BaseRequest {

	private String orderNo;// 商户订单号
	private String amount;// 金额，单位分
	private String subject;// 商品名称
	private String appId;// 公众号ID
	private String openId;// 用户openid

	public WechatGzhRequest() {
		super("wechatGzhPay");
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

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
