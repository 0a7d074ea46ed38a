package com.meldavo.alipay;

/**
 * Receives the outcome of a CSB payment as an AliOverSeaCSBPayResponse.
 */
public interface AliOverSeaCSBPayListener {
 
	/**
	 * 支付结果
	 * @param resp 支付返回信息
	 */
	public void payResponse(AliOverSeaCSBPayResponse resp);
}
