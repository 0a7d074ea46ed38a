/*
 * Reply to csbPay: the order fields from OrderResponse plus qrCode, the code content shown to the
 * customer.
 */
package com.meldavo.apmp2.response;

/**
 * 条码生成响应
 */
public class CSBPayResponse extends OrderResponse {

	private String qrCode;// 二维码内容

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
}
