/*
 * Result of a member-card payment carrying only a result code and message; HdyxQueryCardResponse
 * extends it with the card list.
 */
package com.meldavo.hdyx.response;

/**
 * 会员卡支付结果，resCode 为 0000 时成功
 */
public class HdyxMemCardResponse {

	private String resCode;

	private String resMsg;

	public String getResCode() {
		return resCode;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}
}
