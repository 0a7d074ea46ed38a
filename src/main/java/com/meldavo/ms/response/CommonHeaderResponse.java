/*
 * Holds the three header values respType, respCode and respMsg as Strings. MSPay.send reads keys
 * with these names and counts only respType S as success.
 */
package com.meldavo.ms.response;

/**
 * 返回报文公共头
 */
public class CommonHeaderResponse {

	/**
	 * 响应类型：S 成功，E 失败，R 处理中
	 */
	private String respType;
	/**
	 * 响应码
	 */
	private String respCode;
	/**
	 * 响应信息
	 */
	private String respMsg;

	public String getRespType() {
		return respType;
	}

	public void setRespType(String respType) {
		this.respType = respType;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}
}
