/*
 * Callback for handing an AliCSBPayResponse to caller code; AliCSBPayRequest installs a logging
 * default.
 */
package com.meldavo.alipay;

public interface AliCSBPayListener {
	public void payResponse(AliCSBPayResponse response);
}
