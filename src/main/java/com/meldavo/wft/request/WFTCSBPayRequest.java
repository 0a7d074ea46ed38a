/*
 * Scan-code order request that only presets its service name and adds no fields.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 扫码支付（用户扫商户二维码）；默认微信，支付宝用 setService(WFTPay.CSB_ALIPAY_SERVICE)
 */
public class WFTCSBPayRequest extends WFTOrderRequest {

	public WFTCSBPayRequest() {
		super(WFTPay.CSB_WEIXIN_SERVICE);
	}
}
