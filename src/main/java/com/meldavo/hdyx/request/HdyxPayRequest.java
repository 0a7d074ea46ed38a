/*
 * Contract for pay request objects that expose their parsed message as a key-value map.
 */
package com.meldavo.hdyx.request;

import java.util.Map;

public interface HdyxPayRequest {
    /**
     * 将解析后的报文封装成map
     */
    Map<String, Object> getMap();
    
}
