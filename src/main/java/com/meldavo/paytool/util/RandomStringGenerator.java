/*
 * Builds random alphanumeric strings by drawing each character on its own from a fixed
 * 62-character alphabet through one shared SecureRandom.
 */
package com.meldavo.paytool.util;

import java.security.SecureRandom;

/**
 * 随机字符串（字母和数字），用作随机数 nonce
 */
public class RandomStringGenerator {

	private static final String BASE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 获取一定长度的随机字符串
	 * @param length 指定字符串长度
	 * @return 一定长度的字符串
	 */
	public static String getRandomStringByLength(int length) {
		StringBuilder sb = new StringBuilder();
		// A length of zero or less returns an empty string, because the loop never runs.
		for (int i = 0; i < length; i++) {
			sb.append(BASE.charAt(RANDOM.nextInt(BASE.length())));
		}
		return sb.toString();
	}
}
