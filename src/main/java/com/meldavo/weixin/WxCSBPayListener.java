/*
 * Callback that receives a WxCSBPayResponse; WxCSBPayRequest and WxJSPayRequest each hold one as
 * their listener.
 */
package com.meldavo.weixin;

public interface WxCSBPayListener {
	public void payResponse(WxCSBPayResponse res);
}
