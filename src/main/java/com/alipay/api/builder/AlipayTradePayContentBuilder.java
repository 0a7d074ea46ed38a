/*
 * Barcode-payment biz_content: it inherits every precreate field and adds scene and auth_code. The
 * base toJsonString writes them all under their @SerializedName keys and leaves out any that are
 * null.
 */
package com.alipay.api.builder;

import com.google.gson.annotations.SerializedName;

/**
 * 统一收单交易支付（alipay.trade.pay，条码支付）的 biz_content：预创建的字段加上支付场景和授权码。
 */
public class AlipayTradePayContentBuilder extends AlipayTradePrecreateContentBuilder {

	@SerializedName("scene")
	private String scene;

	@SerializedName("auth_code")
	private String authCode;

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
}
