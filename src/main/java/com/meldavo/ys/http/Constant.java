/*
 * Charset and JSON field names shared by the signing and reply-reading code.
 */
package com.meldavo.ys.http;

public class Constant {
	/**  通讯编码   */
	public static final String DEFAULT_CHARSET 		= "UTF-8";
	
	public static final String RC 			= "RespCode";
	public static final String RC_DETAIL 	= "RespDesc";

	public class Field {
		public static final String SIGN			= "Sign";
	}
}
