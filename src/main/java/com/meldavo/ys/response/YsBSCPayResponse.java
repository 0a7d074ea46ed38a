package com.meldavo.ys.response;

import com.meldavo.xl.response.XlPayResponse;

/**
 * Reply to a BSC pay request, filled by Gson from the reply JSON (field names are its keys).
 */
public class YsBSCPayResponse extends XlPayResponse {
	private String RespCode;
	private String RespDesc;

	public String getRespCode() {
		return RespCode;
	}

	public String getRespDesc() {
		return RespDesc;
	}
}
