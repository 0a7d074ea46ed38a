package com.zenmero.ops.single.dto.impl.request;

import com.zenmero.ops.common.dto.impl.Head;
import com.zenmero.ops.single.dto.IBody;
import com.zenmero.ops.single.dto.IEnvelope;

/**
 * <p> 单笔代付请求信封实体
 */
public class RequestEnvelope implements IEnvelope {

	/** 报文头 */
	private Head head = new Head();
	
	/** 报文体 */
	private IBody body;

	/**
	 * @return the head
	 */
	@Override
	public Head getHead() {
		// Starts as a fresh Head; only setHead(null) can make it null.
		return head;
	}
	/**
	 * @param head the head to set
	 */
	public void setHead(Head head) {
		this.head = head;
	}

	/**
	 * @return the body
	 */
	@Override
	public IBody getBody() {
		// Null until setBody is called; typed as IBody, not a concrete class.
		return body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(IBody body) {
		this.body = body;
	}
}
