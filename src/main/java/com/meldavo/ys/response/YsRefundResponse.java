package com.meldavo.ys.response;

import com.meldavo.xl.response.XlPayResponse;

/**
 * Reply to a refund, filled by Gson from the reply JSON (field names are its keys).
 */
public class YsRefundResponse extends XlPayResponse {
	private String RespCode;
	private String RespDesc;

	public String getRespCode() {
		return RespCode;
	}

	public String getRespDesc() {
		return RespDesc;
	}
}
