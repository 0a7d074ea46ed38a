/*
 * Contract for request objects that hand over their fields as a string-keyed map.
 */
package com.meldavo.cib.request;

import java.util.Map;

public interface WxPayRequest {
	public Map<String, Object> getMap();
}
