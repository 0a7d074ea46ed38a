/*
 * Declares the standard message header contract: protocol version and charset.
 */
package com.zenmero.ops.common.dto;

/**
 * <p> 标准报文头
 */
public interface IHead {
	
	String getVersion();
	String getCharset();
}
