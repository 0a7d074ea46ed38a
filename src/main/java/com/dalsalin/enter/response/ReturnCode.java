package com.dalsalin.enter.response;

/**
 * The returnCode object of a reply: its code and message.
 */
public class ReturnCode {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
