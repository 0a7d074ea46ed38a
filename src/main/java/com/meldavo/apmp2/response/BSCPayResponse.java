package com.meldavo.apmp2.response;

/**
 * 主扫支付响应
 */
public class BSCPayResponse extends OrderResponse {
}
