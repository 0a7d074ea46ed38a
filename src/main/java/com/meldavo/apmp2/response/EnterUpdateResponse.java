package com.meldavo.apmp2.response;

/**
 * 商户信息修改响应
 */
public class EnterUpdateResponse extends EnterResponse {
}
