/*
 * Runs one SinglepayTest.pay() call on its own thread when started.
 */
package com.zenmero.ops.test;

/**
 * <p> 单笔支付线程
 *
 */
public class PayThread extends Thread {

	@Override
	public void run() {
		SinglepayTest.pay();
	}
}
