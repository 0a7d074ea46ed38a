/*
 * Shared base of the request classes, holding only string code constants, several of which the
 * request and response constructors assign to busicd; it declares no fields or methods, so each
 * subclass keeps its own state.
 */
package com.meldavo.xl.request;

public abstract class XlPayRequest {
	
	public static final String ALIPAY_CSB = "ALP";
	public static final String WECHAT_CSB = "WXP";
	public static final String BUSICD_CSB_GET_QR = "PAUT";
	public static final String BSC_PAY = "PURC";
	public static final String BUSICD_REVERSAL = "VOID";
	public static final String BUSICD_REFUND = "REFD";
	public static final String BUSICD_QUERY = "INQY";
	public static final String BUSICD_CANCEL = "CANC";
}
