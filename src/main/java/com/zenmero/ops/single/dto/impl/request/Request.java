/*
 * Pairs an envelope with a signature to form one single-pay message. The envelope stays null until
 * set, while the sign starts as a fresh Sign, so a caller such as SinglepayTest only has to supply
 * the envelope.
 */
package com.zenmero.ops.single.dto.impl.request;

import com.zenmero.ops.common.dto.impl.Sign;
import com.zenmero.ops.single.dto.IEnvelope;
import com.zenmero.ops.single.dto.ISingle;

/**
 * <p> 单笔代付请求报文实体（message = envelope + sign）
 */
public class Request implements ISingle {

	/** 信封 */
	private IEnvelope envelope;

	/** 签名，默认签名方式见 Sign */
	private Sign sign = new Sign();

	@Override
	public IEnvelope getEnvelope() {
		return envelope;
	}

	public void setEnvelope(IEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public Sign getSign() {
		return sign;
	}

	public void setSign(Sign sign) {
		this.sign = sign;
	}
}
