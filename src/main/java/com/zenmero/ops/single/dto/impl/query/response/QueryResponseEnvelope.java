package com.zenmero.ops.single.dto.impl.query.response;

import com.zenmero.ops.common.dto.impl.Head;
import com.zenmero.ops.single.dto.IBody;
import com.zenmero.ops.single.dto.IEnvelope;

/**
 * <p> 单笔代付查询应答信封实体
 */
public class QueryResponseEnvelope implements IEnvelope { 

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
	
	@Override
	public IBody getBody() {
		// Null until setBody is called; typed as IBody, not a concrete class.
		return this.body;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(IBody body) {
		this.body = body;
	}
}
