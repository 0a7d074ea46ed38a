/*
 * Result of a QR code request: qrcodeResult is QRCODE_SUCCESS or QRCODE_FAIL, and qrcode holds the
 * code string only on success, alongside the message and raw reply.
 */
package com.meldavo.jd;

public class JDQrCodeResponse {
	public static final String QRCODE_SUCCESS = "SUCCESS";
	public static final String QRCODE_FAIL = "FAIL";
	private String qrcodeResult;
	private String qrcode;
	private String rawData;
	private String resultMsg;
	
	
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	public void setQrcode(String value){
		this.qrcode = value;
	}
	public String getQrcode() {
		return qrcode;
	}
	/**
	 * Protected, so JD sets the verdict from the same package.
	 */
	protected void setQrcodeResult(String value){
		this.qrcodeResult = value;
	}
	public String getQrcodeResult(){
		return qrcodeResult;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String message) {
		this.resultMsg = message;
	}
	/**
	 * Prints only the qrcode, which stays null when generation failed.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("qrcode=").append(qrcode);
		return sb.toString();
	}
}
