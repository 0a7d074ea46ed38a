/*
 * Names the two forms an HTTP result can take: text or raw bytes.
 */
package com.meldavo.alipay.util.httpClient;

/**
 * 接口返回结果类型
 */
public enum HttpResultType {
	STRING, BYTES
}
