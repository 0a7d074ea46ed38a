/*
 * JAXB mapping of the ERROR element: field access binds errorCode to ERROR_CODE and errorMsg to
 * ERROR_MSG. With only getters, its values can come only from unmarshalling.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * ITS 报文级错误应答 ERROR（不带签名），报文无法受理时代替 RESPONSE 返回。
 * 错误编码见 CommonResponse：ERR01 请求异常，ERR02 接口报文处理异常，ERR03 解析报文异常…
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ERROR")
public class AcsError implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement(name = "ERROR_CODE")
	private String errorCode;					//错误编码

	@XmlElement(name = "ERROR_MSG")
	private String errorMsg;					//错误描述信息

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
