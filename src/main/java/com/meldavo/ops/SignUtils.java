/*
 * Provides two helpers for OPSQRPay: reflective serialisation of a request bean into
 * "name=value&..." text, and SHA1withRSA verification of a signature with a public key loaded from
 * a certificate path.
 */
package com.meldavo.ops;

import com.alipay.api.internal.util.StringUtils;
import com.zenmero.ops.util.Rsa;

import java.lang.reflect.Field;
import java.security.Signature;

public class SignUtils {
    /**
     * 编码格式
     */
    public static final String ENCODING = "UTF-8";
    /**
     * RSA非对称加密密钥算法
     */
    public static final String KEY_ALGORITHM_RSA = "RSA";
    /**
     * AES对称加密密钥算法
     */
    public static final String KEY_ALGORITHM_AES = "AES";
    /**
     * 签名算法
     */
    public static final String KEY_SIGNATURE_RSA = "SHA1WithRSA";

    /**
     * CIPHER_ALGORITHM_RSA 加密算法的设定
     */
    public static final String CIPHER_ALGORITHM_RSA = "RSA/ECB/PKCS1Padding";
    /**
     * AES 加密算法的设定
     */
    public static final String CIPHER_ALGORITHM_AES = "AES/ECB/PKCS5Padding";

    /**
     * RSA位数
     */
    public static final int CODE_LENGTH = 256;

    /**签包验证
     * @param signature 签包
     * @param message 报文
     */
	public static boolean designRSA(byte[] signature, String message,String pubKey,String pubKeyUrl) {
		// Any exception, such as an unreadable certificate or a malformed signature, is printed
		// and returns false.
		boolean flag = false;
		try {
			// 获取证书
			Signature sign = Signature.getInstance(KEY_SIGNATURE_RSA);
			sign.initVerify(Rsa.loadPublicKey(pubKeyUrl));
			sign.update(message.getBytes(ENCODING));
			flag = sign.verify(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public static String ObjToString(Object e) throws Exception{
		// Fields are read in getDeclaredFields order and each is cast to String, so a non-String
		// field throws; empty fields are skipped, and every value except the first is trimmed, so
		// a=" 1 ", b="", c=" 3" gives "a= 1 &c=3".
		String objStr = "";
		Class cls = e.getClass();
		Field[] fields = cls.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];
			f.setAccessible(true);
			if(!StringUtils.isEmpty((String) f.get(e))){
				if(StringUtils.isEmpty(objStr)){
					objStr = f.getName() + "=" + (String) f.get(e);
				}else{
					objStr = objStr + "&" + f.getName() + "=" + ((String) f.get(e)).trim();
				}
			}
		}
		return objStr;
	}
}
