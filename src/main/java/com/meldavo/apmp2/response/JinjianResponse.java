package com.meldavo.apmp2.response;

/**
 * 进件资料提交响应
 */
public class JinjianResponse extends EnterResponse {
}
