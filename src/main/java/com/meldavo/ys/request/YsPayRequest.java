/*
 * Base type of the request classes, giving them shared string codes for the channel and the
 * transaction type. It holds no state and no methods.
 */
package com.meldavo.ys.request;

public abstract class YsPayRequest {
	
	public static final String CHANNEL_ALIPAY_v1 = "1";
	public static final String CHANNEL_WECHAT = "2";
	public static final String CHANNEL_IPS = "3";
	public static final String CHANNEL_TAODIANDIAN = "4";
	public static final String CHANNEL_DIANPING = "5";
	public static final String CHANNEL_ALIPAY_v2= "6";
	
	/**
	 * Codes meant for TxnType. No request class shown sets TxnType itself.
	 */
	public static final String TXNTYPE_CSB_GET_QR   = "1";
	public static final String TXNTYPE_BSC_SCAN_QR  = "2";
	public static final String TXNTYPE_REVERSAL     = "3";
	public static final String TXNTYPE_REFUND       = "4";
	public static final String TXNTYPE_QUERY_SALE   = "5";
	public static final String TXNTYPE_QUERY_REFUND = "6";


}
