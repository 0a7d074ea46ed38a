package com.meldavo.baidu;

/**
 * 
 * @Listener receiving the payment result
 */
public interface BaiduCSBPayListener {
	/**
	 * Called with the payment outcome. The default listener ignores a null response.
	 */
	public void payResponse(BaiduCSBPayResponse res);
}
