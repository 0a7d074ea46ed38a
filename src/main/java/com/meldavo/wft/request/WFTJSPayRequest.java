/*
 * Official-account pay order: presets JSPay_SERVICE and adds the payer's openid and the page the
 * browser is sent to after payment, on top of the common order fields.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 微信公众号支付
 */
public class WFTJSPayRequest extends WFTOrderRequest {

	/**
	 * 用户在公众号下的 openid
	 */
	private String sub_openid;
	/**
	 * 支付完成后的前台跳转地址
	 */
	private String callback_url;

	public WFTJSPayRequest() {
		super(WFTPay.JSPay_SERVICE);
	}

	public String getSub_openid() {
		return sub_openid;
	}

	public void setSub_openid(String sub_openid) {
		this.sub_openid = sub_openid;
	}

	public String getCallback_url() {
		return callback_url;
	}

	public void setCallback_url(String callback_url) {
		this.callback_url = callback_url;
	}
}
