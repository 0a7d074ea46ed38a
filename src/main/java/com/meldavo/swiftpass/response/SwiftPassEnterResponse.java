/*
 * Reply bean with getters only. It is filled in one of two ways: reflectively by XmlUtils.map2Obj
 * from the gateway reply, or by the two-argument constructor when a local error occurs.
 */
package com.meldavo.swiftpass.response;

/**
 * 商户入驻返回，字段名即返回报文字段名（XmlUtils.map2Obj 按字段名填入）.
 * status 为 0 表示通讯成功，result_code 为 0 表示入驻成功，此时 mch_id 为新商户号.
 */
public class SwiftPassEnterResponse {

	private String status;

	private String message;

	private String result_code;

	private String err_msg;

	private String mch_id;

	/**
	 * Leaves every field null, so map2Obj sets only the fields present in the reply and the rest
	 * stay null.
	 */
	public SwiftPassEnterResponse() {
	}

	/**
	 * 本地出错时的返回：status、result_code 均为 1，mch_id 为请求的商户号
	 */
	public SwiftPassEnterResponse(String message, String mch_id) {
		this.status = "1";
		this.result_code = "1";
		this.message = message;
		this.mch_id = mch_id;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getResult_code() {
		return result_code;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public String getMch_id() {
		return mch_id;
	}
}
