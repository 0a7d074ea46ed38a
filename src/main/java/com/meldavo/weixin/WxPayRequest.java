/*
 * Lets each request hand its parameters to the sender as a key/value map.
 */
package com.meldavo.weixin;

import java.util.Map;

public interface WxPayRequest {

	Map<String, Object> getMap();

}
