package com.meldavo.apmp2.request;

/**
 * 请求公共字段。Apmp2Pay.reflect 把请求类及其父类（本类）声明的字段都作为 JSON 的键发送，
 * 字段名即报文字段名；各接口共用一个地址，由 service 区分接口。
 */
public abstract class BaseRequest {

	private String service;// 接口名，由子类给定
	private String mchtNo;// 商户号（入网 enter 时不填，由平台分配）

	protected BaseRequest(String service) {
		this.service = service;
	}

	public String getService() {
		return service;
	}

	public String getMchtNo() {
		return mchtNo;
	}

	public void setMchtNo(String mchtNo) {
		this.mchtNo = mchtNo;
	}
}
