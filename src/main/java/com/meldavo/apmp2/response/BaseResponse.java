/*
 * Fields shared by every apmp2 reply: the platform's responseCode and errorMsg, the raw reply
 * text, and a requestResult classification with its requestResultMsg. Order replies extend it
 * through OrderResponse, merchant replies through EnterResponse, and RefundResponse extends it
 * directly. Every field is a plain string with a getter and setter and no logic.
 */
package com.meldavo.apmp2.response;

/**
 * 响应公共字段
 */
public class BaseResponse {

	private String responseCode;// 返回码，00 成功
	private String errorMsg;// 错误信息
	private String rawData;// 原始返回数据
	/**
	 * 请求结果：SUCCESS 返回码00、验签通过并解析成功；UNKNOW 返回数据解析失败；FAIL 其它返回码（原因见 requestResultMsg）
	 */
	private String requestResult;
	private String requestResultMsg;// 请求结果说明

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	public String getRequestResult() {
		return requestResult;
	}

	public void setRequestResult(String requestResult) {
		this.requestResult = requestResult;
	}

	public String getRequestResultMsg() {
		return requestResultMsg;
	}

	public void setRequestResultMsg(String requestResultMsg) {
		this.requestResultMsg = requestResultMsg;
	}
}
