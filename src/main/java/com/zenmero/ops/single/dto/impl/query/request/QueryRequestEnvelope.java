package com.zenmero.ops.single.dto.impl.query.request;

import com.zenmero.ops.common.dto.impl.Head;
import com.zenmero.ops.single.dto.IBody;
import com.zenmero.ops.single.dto.IEnvelope;

/**
 * <p> 单笔代付查询请求信封实体
 */
public class QueryRequestEnvelope implements IEnvelope {
	
	/** 报文头 */
	private Head head = new Head();
	
	/** 报文体 */
	private IBody body;

	/**
	 * @return the head
	 */
	@Override
	public Head getHead() {
		// Starts as a fresh Head, so it is never null unless setHead(null) is called.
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
		// Null until setBody is called; any IBody implementation fits.
		return body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(IBody body) {
		this.body = body;
	}
}
