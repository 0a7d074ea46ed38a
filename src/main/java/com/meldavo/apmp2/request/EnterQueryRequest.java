/*
 * Merchant lookup under service enterQuery; its only data is the inherited mchtNo.
 */
package com.meldavo.apmp2.request;

/**
 * 商户入网查询请求（商户号见父类）
 */
public class EnterQueryRequest extends BaseRequest {

	public EnterQueryRequest() {
		super("enterQuery");
	}
}
