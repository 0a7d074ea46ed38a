/*
 * Declares a complete single-payment message: an envelope plus its signature.
 */
package com.zenmero.ops.single.dto;

import com.zenmero.ops.common.dto.IMessage;
import com.zenmero.ops.common.dto.ISign;

/**
 * <p> 标准单笔代付请求报文规范
 */
public interface ISingle extends IMessage {

	/**
	 * Interface constant, so it is implicitly public static final.
	 */
	String ENCODING = "UTF-8";
	
	IEnvelope getEnvelope();
	
	ISign getSign();
}
