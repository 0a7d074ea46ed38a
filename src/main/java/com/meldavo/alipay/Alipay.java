/*
 * Holds one partner ID, set once in the constructor and returned unchanged by getPID.
 */
package com.meldavo.alipay;

/**
 * 支付宝商户配置：请求构造器只取合作方ID（partner / seller_id）。
 */
public class Alipay {
	private final String PID;

	public Alipay(String PID) {
		this.PID = PID;
	}

	public String getPID() {
		return this.PID;
	}
}
