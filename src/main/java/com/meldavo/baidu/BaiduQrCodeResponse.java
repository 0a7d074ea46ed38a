/*
 * Result of a QR code request, holding qrcodeResult, the code itself in qrcode, a message, raw
 * data and a trade number. qrcodeResult has a protected setter, so only this package or a subclass
 * sets it. QRCODE_SUCCESS and QRCODE_FAIL are its two outcome strings.
 */
package com.meldavo.baidu;

/**
 * 
 * @二维码返回给业务的结构
 * 
 */
public class BaiduQrCodeResponse {
	private String qrcodeResult;
	private String qrcode;
	private String resultMsg;
	private String rawData;
	private String baiduTradeNo;

	public String getBaiduTradeNo() {
		return baiduTradeNo;
	}

	public void setBaiduTradeNo(String baiduTradeNo) {
		this.baiduTradeNo = baiduTradeNo;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcode() {
		return qrcode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	protected void setQrcodeResult(String status) {
		this.qrcodeResult = status;
	}

	public String getQrcodeResult() {
		return qrcodeResult;
	}

	/**
	 * Shows qrcodeResult and qrcode but leaves out resultMsg, rawData and the trade number.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("QrcodeResult=").append(qrcodeResult).append(",");
		sb.append("qrcode=").append(qrcode);
		return sb.toString();
	}

	public static final String QRCODE_SUCCESS = "SUCCESS";
	public static final String QRCODE_FAIL = "FAIL";
}
