package com.meldavo.ys.response;

import com.meldavo.xl.response.XlPayResponse;

/**
 * Reply to a refund query, filled by Gson from the reply JSON (field names are its keys).
 */
public class YsRefundQueryResponse extends XlPayResponse {
	private String RespCode;
	private String RespDesc;
	private String RefundAmt;

	public String getRespCode() {
		return RespCode;
	}

	public String getRespDesc() {
		return RespDesc;
	}

	public String getRefundAmt() {
		return RefundAmt;
	}
}
