package com.meldavo.its.response;

/**
 * D0 付款查询结果
 *
 */
public class D0QueryResponse {

	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";
	public static final String UNKNOW = "UNKNOW";

	/**
	 * 正在处理中
	 */
	public static final String PROCESSING = "PROCESSING";
	//服务器返回的原始数据
	private String rawData;

	//响应码: SUCCESS, FAIL, UNKNOW
	private String reqResult;
	//备注对该订单的详细说明
	private String resultMsg;
	/**状态码：0 成功，1 失败，5 交易开始，6 处理中*/
	private String statusCode;

	/**
	 * 获取服务器返回的原始数据
	 */
	public String getRawData() {
		return rawData;
	}
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}

	/**
	 * 响应码:
	 * SUCCESS 成功, FAIL 失败, UNKNOW 未知
	 */
	public String getReqResult() {
		return reqResult;
	}
	public void setReqResult(String reqResult) {
		this.reqResult = reqResult;
	}

	/**
	 * 备注或错误信息
	 */
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public static String getSuccess() {
		return SUCCESS;
	}
	public static String getFail() {
		return FAIL;
	}
	public static String getUnknow() {
		return UNKNOW;
	}
	public static String getProcessing() {
		return PROCESSING;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

}
