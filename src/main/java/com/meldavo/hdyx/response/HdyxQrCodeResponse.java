/*
 * Holds the outcome of a QR code generation call: the result flag, the QR string, a message, the
 * raw reply text and a core order id. It stores values only and does no parsing or checking of its
 * own.
 */
package com.meldavo.hdyx.response;

public class HdyxQrCodeResponse{

	/**
	 * Compare with equals rather than ==, because a value passed to setQrcodeResult need not be
	 * this same String instance.
	 */
	public static final String QRCODE_SUCCESS = "SUCCESS";
    public static final String QRCODE_FAIL = "FAIL";
    
	private String qrcodeResult; // 二维码生成，出码成功时返回SUCCESS，其他为失败

	private String qrcode; // 二维码字符串

	private String resultMsg;
	
	private String rawData;//返回的原始报文
	
	private String coreOrderIdSign;//核心订单号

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
		return this.qrcode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setQrcodeResult(String qrcodeResult) {
		this.qrcodeResult = qrcodeResult;
	}

	public String getQrcodeResult() {
		return this.qrcodeResult;
	}

	public String getCoreOrderIdSign() {
		return coreOrderIdSign;
	}

	public void setCoreOrderIdSign(String coreOrderIdSign) {
		this.coreOrderIdSign = coreOrderIdSign;
	}
	
	/**
	 * Only the result flag and the QR string are printed, so rawData, resultMsg and
	 * coreOrderIdSign never appear in this output. A null field prints as "null", for example
	 * "QrcodeResult=SUCCESS,qrcode=null".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("QrcodeResult=").append(this.qrcodeResult).append(",");
		sb.append("qrcode=").append(this.qrcode);
		return sb.toString();
	}
	
}
