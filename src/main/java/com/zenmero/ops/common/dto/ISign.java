/*
 * Declares the message signature contract; certificate and signed content are settable, signature
 * type is read-only.
 */
package com.zenmero.ops.common.dto;

/**
 * <p> 报文签名接口定义
 */
public interface ISign {

	public String getSignType();
	
	public String getCertificate();
	
	public String getSignContent();
	
	public void setSignContent(String signContent);
	
	public void setCertificate(String certificate);
}
