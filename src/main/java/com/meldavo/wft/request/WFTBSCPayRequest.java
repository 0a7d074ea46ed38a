/*
 * Card-swipe order request: fixes the service to WFTPay.BSC_SERVICE and adds the buyer's payment
 * code to the common order fields.
 */
package com.meldavo.wft.request;

import com.meldavo.wft.pay.WFTPay;

/**
 * 刷卡支付（商户扫用户付款码）
 */
public class WFTBSCPayRequest extends WFTOrderRequest {

	/**
	 * 付款码
	 */
	private String auth_code;

	public WFTBSCPayRequest() {
		super(WFTPay.BSC_SERVICE);
	}

	public String getAuth_code() {
		return auth_code;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}
}
