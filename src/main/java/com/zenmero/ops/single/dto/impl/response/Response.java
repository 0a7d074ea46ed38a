/*
 * Holds the gateway's reply envelope and signature, and can render itself back to compact XML
 * under a message root. Any XStream failure during that rendering is rethrown as a
 * SinglepayResolveException that keeps the cause.
 */
package com.zenmero.ops.single.dto.impl.response;

import com.thoughtworks.xstream.XStreamException;
import com.zenmero.ops.common.dto.IMessage;
import com.zenmero.ops.common.dto.impl.Sign;
import com.zenmero.ops.single.SinglepayResolveException;
import com.zenmero.ops.util.XmlUtil;

/**
 * <p> 单笔代付（及查询）应答报文实体，由 SingleAgentpayService 验签后解析得到
 */
public class Response implements IMessage {

	/** 信封 */
	private ResponseEnvelope envelope;

	/** 网关签名 */
	private Sign sign;

	public Sign getSign() {
		return sign;
	}

	/**
	 * <p> 渲染为报文 XML（message 根节点，不含 XML 声明）
	 */
	public String toXML() throws SinglepayResolveException {
		try {
			return XmlUtil.toXML(this, "message");
		} catch (XStreamException e) {
			throw new SinglepayResolveException("应答报文渲染失败", e);
		}
	}
}
