/*
 * Scan-code reply adding only code_url, readable through its getter.
 */
package com.meldavo.wft.response;

/**
 * 扫码支付返回：二维码内容 code_url.
 */
public class WFTQrcodeResponse extends WFTTradeResponse {

	private String code_url;

	public String getCode_url() {
		return code_url;
	}
}
