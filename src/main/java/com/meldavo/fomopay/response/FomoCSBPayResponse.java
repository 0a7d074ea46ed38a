/*
 * Result holder for a Fomo scan-to-pay order. result and resultMsg give the outcome, resultUrl the
 * payment page and rawData the reply text; each is a settable string with no logic.
 */
package com.meldavo.fomopay.response;

/**
 * Fomo扫码下单响应
 */
public class FomoCSBPayResponse {

	private String result;

	private String resultMsg;

	/**
	 * 支付页面地址
	 */
	private String resultUrl;

	private String rawData;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getResultUrl() {
		return resultUrl;
	}

	public void setResultUrl(String resultUrl) {
		this.resultUrl = resultUrl;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
}
