package com.meldavo.apmp2.response;

/**
 * 微信公众号支付响应（字段同微信app支付）
 */
public class WechatGzhResponse extends WechatAppResponse {
}
