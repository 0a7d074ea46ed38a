/*
 * JAXB mapping of the HEAD element, shared by requests and responses. Field access binds each
 * private field to the upper-case element named in its @XmlElement, so the Java names never appear
 * in the XML. Outbound, the class carries routing and trace data; inbound, it also receives
 * RET_CODE and RET_MSG. Under JAXB's default, a null field produces no element, so unset result
 * fields are simply absent from a request.
 */
package com.meldavo.its.request;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * HEAD 报文头：请求时填写交易类型与流水，应答时带回 RET_CODE、RET_MSG。
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HEAD")
public class Head implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement(name = "VERSION_NO")
	private String versionNo;					//版本号

	@XmlElement(name = "BUSINESS_TYPE")
	private String businessType;				//业务类型

	@XmlElement(name = "PAY_TYPE")
	private String payType;						//支付类型

	@XmlElement(name = "TRANS_CODE")
	private String transCode;					//交易码

	@XmlElement(name = "ACCESS_ID")
	private String accessId;					//接入方编号

	/**
	 * The Java field traceNo maps to TRACE_NO, while D0PayRequest calls the same kind of value
	 * traceNum.
	 */
	@XmlElement(name = "TRACE_NO")
	private String traceNo;						//交易流水号

	/**
	 * Date and time are separate eight- and six-digit strings; 14:05:09 gives TRANS_TIME 140509.
	 * Nothing here checks the format.
	 */
	@XmlElement(name = "TRANS_DATE")
	private String transDate;					//交易日期 yyyyMMdd

	@XmlElement(name = "TRANS_TIME")
	private String transTime;					//交易时间 HHmmss

	//渠道返回参数(出参)
	@XmlElement(name = "RET_CODE")
	private String retCode;						//响应码

	@XmlElement(name = "RET_MSG")
	private String retMsg;						//返回信息

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getTransCode() {
		return transCode;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
}
