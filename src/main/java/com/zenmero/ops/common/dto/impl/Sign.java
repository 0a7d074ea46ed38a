/*
 * Signature block of a message: signType starts as SHA1WithRSA, while the certificate and
 * signContent stay null until set. setSignContent belongs to ISign, which SingleAgentpayService
 * uses to store the envelope signature through the interface.
 */
package com.zenmero.ops.common.dto.impl;

import com.zenmero.ops.common.dto.ISign;

/**
 * <p> 报文签名实体：签名方式默认 SHA1WithRSA，签名内容为 envelope 报文签名的 Base64
 */
public class Sign implements ISign {

	/** 签名方式 */
	private String signType = "SHA1WithRSA";

	/** 证书 */
	private String certificate;

	/** 签名内容 */
	private String signContent;

	@Override
	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	@Override
	public String getCertificate() {
		return certificate;
	}

	@Override
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	@Override
	public String getSignContent() {
		return signContent;
	}

	@Override
	public void setSignContent(String signContent) {
		this.signContent = signContent;
	}
}
