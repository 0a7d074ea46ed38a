/*
 * Declares an envelope pairing a common header with a single-payment body.
 */
package com.zenmero.ops.single.dto;

import com.zenmero.ops.common.dto.IHead;

/**
 * <p> 单笔代付信封(head+body)报文规范接口
 */
public interface IEnvelope {
	
	IHead getHead();
	
	IBody getBody();
}
