package com.meldavo.ys.response;

import com.meldavo.xl.response.XlPayResponse;

/**
 * Reply to a CSB pay request, filled by Gson from the reply JSON (field names are its keys). QRCode
 * is the code the buyer scans.
 */
public class YsCSBPayResponse extends XlPayResponse {
	private String RespCode;
	private String RespDesc;
	private String QRCode;

	public String getRespCode() {
		return RespCode;
	}

	public String getRespDesc() {
		return RespDesc;
	}

	public String getQRCode() {
		return QRCode;
	}
}
