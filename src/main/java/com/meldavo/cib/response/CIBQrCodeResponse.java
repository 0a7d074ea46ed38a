/*
 * Holds the result of a QR code request: a status to compare against QRCODE_SUCCESS or
 * QRCODE_FAIL, the QR code string, a message and the raw response.
 */
package com.meldavo.cib.response;

public class CIBQrCodeResponse {
	
	public static final String QRCODE_SUCCESS = "SUCCESS";
	
	public static final String QRCODE_FAIL = "FAIL";
	
	private String qrcodeResult;
	
	private String qrcode;
	
	private String resultMsg;
	
	private String rawData;

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	/**
	 * Set separately from qrcodeResult; nothing here ties the presence of a code to a SUCCESS
	 * status.
	 */
	public void setQrcode(String value) {
		this.qrcode = value;
	}
	
	public String getQrcode() {
		return this.qrcode;
	}
	
	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String message) {
		this.resultMsg = message;
	}
	
	public void setQrcodeResult(String value) {
		this.qrcodeResult = value;
	}
	
	public String getQrcodeResult() {
		return this.qrcodeResult;
	}
	
	/**
	 * Prints only the status and the QR code; resultMsg and rawData are left out.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("QrcodeResult=").append(qrcodeResult).append(",");
		sb.append("qrcode=").append(qrcode);
		return sb.toString();
	}
}
