package com.meldavo.alipay;

/**
 * Receives an AliCSBPayResponse. AliCSBPayRequest installs a logging default until one is set.
 */
public abstract interface AliCSBPayListener {
	public abstract void payResponse(AliCSBPayResponse response);
}
