package com.meldavo.ys.response;

import com.meldavo.xl.response.XlPayResponse;

/**
 * Reply to a sale query, filled by Gson from the reply JSON (field names are its keys). RespCode is
 * the state of the queried sale.
 */
public class YsSaleQueryResponse extends XlPayResponse {
	private String RespCode;
	private String RespDesc;
	private String TxnAmt;

	public String getRespCode() {
		return RespCode;
	}

	public String getRespDesc() {
		return RespDesc;
	}

	public String getTxnAmt() {
		return TxnAmt;
	}
}
