/*
 * Reply to wechatAppPay: the order fields plus prepayId and payInfo; WechatGzhResponse reuses this
 * class unchanged.
 */
package com.meldavo.apmp2.response;

/**
 * 微信app支付响应
 */
public class WechatAppResponse extends OrderResponse {

	private String prepayId;// 预支付交易会话ID
	private String payInfo;// 调起支付的参数（JSON）

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
