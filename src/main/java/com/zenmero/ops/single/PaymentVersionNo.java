package com.zenmero.ops.single;

/**
 * <p> 代付版本号
 *
 */
public class PaymentVersionNo {

	/** Common versions */
	public static String V1076 = "v1.0.7.6";
	/**
	 * Version strings keep the leading lowercase v, for example v1.0.7.7.
	 */
	public static String V1077 = "v1.0.7.7";
}
