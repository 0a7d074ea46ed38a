/*
 * Shared names: the default charset, the JSON key for signatures, and two response-field names.
 */
package com.meldavo.xl.http;

/**
 * 通用定义
 */
public class Constant {
	public static final String DEFAULT_CHARSET = "UTF-8";
	public class Field {
		public static final String SIGN ="sign";
	}
	
	public static final String RC = "RespCode";
	public static final String RC_DETAIL = "RespDesc";
	
}
