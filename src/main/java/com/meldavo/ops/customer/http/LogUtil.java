/*
 * Logs a message by printing it as one line to standard output.
 */
package com.meldavo.ops.customer.http;

public class LogUtil {
	
	/**
	 * description:  写日志
	 */
	public static void writeLog(String msg) {
		System.out.println(msg);
	}
}
