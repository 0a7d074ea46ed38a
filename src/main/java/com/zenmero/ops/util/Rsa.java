/*
 * Loads the gateway public key from a certificate file and the merchant private key from a PKCS#12
 * store, both through CipherSignUtil. It then signs or verifies message text with SHA1withRSA over
 * the text's UTF-8 bytes, carrying the signature value as Base64.
 */
package com.zenmero.ops.util;

import com.dalsalin.enter.domain.CipherSignUtil;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.apache.commons.codec.binary.Base64;

/**
 * <p> 报文签名与验签（SHA1WithRSA，UTF-8，签名值 Base64）
 */
public class Rsa {

	/**
	 * <p> 从证书文件取公钥
	 */
	public static PublicKey loadPublicKey(String certPath) throws Exception {
		return CipherSignUtil.loadCert(certPath).getPublicKey();
	}

	/**
	 * <p> 从 PKCS#12 私钥证书取第一个私钥
	 */
	public static PrivateKey loadPrivateKey(String path, String password) throws Exception {
		KeyStore keyStore = CipherSignUtil.loadKeystore(path, password.toCharArray());
		// Takes the first alias the keystore lists and reads its key with the store password, so a
		// store with several entries yields whichever entry comes first.
		return (PrivateKey) keyStore.getKey(keyStore.aliases().nextElement(), password.toCharArray());
	}

	public static String sign(String text, PrivateKey key) throws Exception {
		// A new Signature is made on every call, so calls share no state.
		Signature signature = Signature.getInstance(SignatureMethod.SHA1WithRSA);
		signature.initSign(key);
		// Signing and verifying both hash the UTF-8 bytes, so a signature verifies only against
		// the very same characters.
		signature.update(text.getBytes("UTF-8"));
		return Base64.encodeBase64String(signature.sign());
	}

	public static boolean verify(String text, String signContent, PublicKey key) throws Exception {
		Signature signature = Signature.getInstance(SignatureMethod.SHA1WithRSA);
		signature.initVerify(key);
		signature.update(text.getBytes("UTF-8"));
		return signature.verify(Base64.decodeBase64(signContent));
	}
}
