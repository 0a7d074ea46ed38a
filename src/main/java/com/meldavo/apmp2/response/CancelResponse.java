package com.meldavo.apmp2.response;

/**
 * 撤消订单响应
 */
public class CancelResponse extends OrderResponse {
}
