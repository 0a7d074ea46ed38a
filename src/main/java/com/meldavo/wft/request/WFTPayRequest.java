/*
 * Abstract base that request classes extend, holding one shared static code constant.
 */
package com.meldavo.wft.request;

public abstract class WFTPayRequest {
	
	/**
	 * 支付宝服务窗
	 */
	public static final String ALIPAY_CSB = "ALP";

}
