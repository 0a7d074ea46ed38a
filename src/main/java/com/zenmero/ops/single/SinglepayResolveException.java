/*
 * Checked exception for a failed single payment, with a message-only form and a form that keeps
 * the underlying cause.
 */
package com.zenmero.ops.single;

/**
 * <p> 单笔代付报文渲染、通讯、解析或验签失败
 */
public class SinglepayResolveException extends Exception {

	private static final long serialVersionUID = 1L;

	public SinglepayResolveException(String message) {
		super(message);
	}

	public SinglepayResolveException(String message, Throwable cause) {
		super(message, cause);
	}
}
