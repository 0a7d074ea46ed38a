/*
 * Common base of the D0 replies: JAXB fills isSuccess and errorMsg, while rawData holds the reply
 * text.
 */
package com.meldavo.wft.response;

import javax.xml.bind.annotation.XmlTransient;

/**
 * D0 接口返回的公共字段. isSuccess 为 T 表示成功，F 表示失败（原因见 errorMsg）.
 */
public class WFTD0Response {

	private String isSuccess;

	private String errorMsg;

	private String rawData;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * 原始返回报文，不属于报文本身
	 */
	@XmlTransient
	public String getRawData() {
		return rawData;
	}

	/**
	 * The XmlTransient getter keeps this out of the XML mapping, so it has to be set separately.
	 */
	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
}
