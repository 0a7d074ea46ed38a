/*
 * Package-private holder of signature algorithm name strings, usable only within util.
 */
package com.zenmero.ops.util;

/**
 * <p> 签名算法名称
 */
class SignatureMethod {

     static public String MD5WithRSA = "MD5WithRSA";

     static public String SHA1WithRSA = "SHA1WithRSA";
}
