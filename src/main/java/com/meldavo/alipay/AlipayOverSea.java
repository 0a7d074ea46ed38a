/*
 * Adds nothing to Alipay; the partner ID goes straight to the parent constructor.
 */
package com.meldavo.alipay;

/**
 * 支付宝境外商户配置：退款请求同样只取合作方ID（partner）。
 */
public class AlipayOverSea extends Alipay {

	public AlipayOverSea(String PID) {
		super(PID);
	}
}
