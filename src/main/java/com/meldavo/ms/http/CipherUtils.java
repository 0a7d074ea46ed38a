/*
 * Static helpers that build RSA keys from Base64 text or from a PEM-style file, then use them to
 * sign, verify, encrypt and decrypt. They also do AES with a key made from a string's bytes,
 * Base64 coding and an upper-case MD5 hex digest. Each RSA operation rebuilds its key through
 * generateRSAPrivateKey or generateRSAPublicKey on every call, and no state is kept between calls.
 * The crypto methods catch and print their failures and return null or false instead of throwing.
 */
package com.meldavo.ms.http;

import com.alipay.api.internal.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * 加密和计算工具类
 */
public class CipherUtils {

	/**
	 * 字符编码
	 */
	public static final String ENCODING = "UTF-8";

	/**
	 * RSA算法名称
	 */
	public static final String KEY_ALGORITHM_RSA = "RSA";

	/**
	 * AES算法名称
	 */
	public static final String KEY_ALGORITHM_AES = "AES";

	/**
	 * RSA数字签名时用的算法名称
	 */
	public static final String KEY_SIGNATURE_RSA = "SHA1WithRSA";

	/**
	 * RSA加密时用的算法名称
	 */
	public static final String	CIPHER_ALGORITHM_RSA	= "RSA/ECB/PKCS1Padding";

	/**
	 * AES加解密算法名称
	 */
	public static final String CIPHER_ALGORITHM_AES = "AES/ECB/PKCS5Padding";

	/**
	 * RSA密文分段长度（字节）
	 */
	public static final int CODE_LENGTH = 256;
	/**
	 * 初始化RSA私钥，privKey为空时从privKeyUrl文件读入
	 * @param privKey
	 *            BASE64编码的私钥
	 * @param privKeyUrl
	 *            私钥文件路径
	 * @return 私钥，失败时为null
	 */
	public static RSAPrivateKey generateRSAPrivateKey(String privKey, String privKeyUrl) {
		// Stays null if any step below fails; signRSA and decryptRSA then pass that null on to
		// init, which throws inside their own catch.
		RSAPrivateKey privateKey = null;
		if( privateKey == null ) {
			String privKeyStr = "";
			BufferedReader br = null;
			try {
				String keyContent = "";
				String line = null;
				privKeyStr = privKey;
				// A non-empty privKey wins; the file at privKeyUrl is read only when privKey is
				// null or empty.
				if(StringUtils.isEmpty(privKeyStr)) {
					// 通过文件读入
					br = new BufferedReader(new FileReader(privKeyUrl));
					
					// 跳过首行
					line = br.readLine();
					
					// Collects body lines until one starts with '-', taken as the footer line; a
					// blank line or end of file before it throws, and the catch then leaves the
					// result null.
					line = br.readLine();
					while (line.charAt(0) != '-') {
						keyContent += line + "\r";
						line = br.readLine();
					}

				} else {
					keyContent = privKeyStr;
				}
				
				// The decoded bytes must be a PKCS#8 DER structure, otherwise generatePrivate
				// throws and null is returned.
				byte[] keyBytes = decryptBase64(keyContent);
				KeyFactory kf = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
				PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
				privateKey = (RSAPrivateKey) kf.generatePrivate(keySpec);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// The reader exists only on the file path, so closing is tied to privKeyStr
					// being empty.
					if(StringUtils.isEmpty(privKeyStr) && br != null) {
						br.close();
					}
				} catch (IOException ex) {
				}
			}
		}
		return privateKey;
	}
	
	/**
	 * 初始化RSA公钥，pubKey为空时从pubKeyUrl文件读入
	 * @param pubKey
	 *            BASE64编码的公钥
	 * @param pubKeyUrl
	 *            公钥文件路径
	 * @return 公钥，失败时为null
	 */
	public static RSAPublicKey generateRSAPublicKey(String pubKey, String pubKeyUrl) {
		RSAPublicKey publicKey = null;
		if( publicKey == null ) {
			String pubKeyStr = "";
			BufferedReader br = null;
			try {
				String keyContent = "";
				String line = null;
				pubKeyStr = pubKey;
				if(StringUtils.isEmpty(pubKeyStr)) {
					// 通过文件读入
					br = new BufferedReader(new FileReader(pubKeyUrl));
					
					// 跳过首行
					line = br.readLine();
					
					line = br.readLine();
					while (line.charAt(0) != '-') {
						keyContent += line + "\r";
						line = br.readLine();
					}

				} else {
					keyContent = pubKeyStr;
				}
				
				// Same header skip and footer scan as the private-key loader; here the decoded
				// body must be an X.509 SubjectPublicKeyInfo structure.
				byte[] keyBytes = decryptBase64(keyContent);
				KeyFactory kf = KeyFactory.getInstance(KEY_ALGORITHM_RSA);
				X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
				publicKey = (RSAPublicKey) kf.generatePublic(keySpec);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(StringUtils.isEmpty(pubKeyStr) && br != null) {
						br.close();
					}
				} catch (IOException ex) {
				}
			}
		}
		return publicKey;
	}
	
	/**
	 * 生成AES密钥
	 * @param encryptKey
	 *            密钥字符串
	 * @return AES密钥
	 */
	public static SecretKeySpec generateAESKey(String encryptKey) {
		// getBytes() uses the platform default charset, and AES needs 16, 24 or 32 key bytes,
		// otherwise init in encryptAES or decryptAES throws and they return null; a 16-character
		// ASCII string gives AES-128.
		return new SecretKeySpec(encryptKey.getBytes(), KEY_ALGORITHM_AES);
	}

	/**
	 * RSA数字签名
	 * 
	 * @param message
	 *            待签名的消息
	 * @return byte[] 消息签名
	 */
	public static byte[] signRSA(String message, String privKey, String privKeyUrl) {
		byte[] data = null;
		try {
			// SHA1withRSA over the UTF-8 bytes of message; if the key cannot be loaded, initSign
			// throws and null is returned.
			Signature signature = Signature.getInstance(KEY_SIGNATURE_RSA);
			signature.initSign(generateRSAPrivateKey(privKey, privKeyUrl));
			signature.update(message.getBytes(ENCODING));
			data = signature.sign();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * RSA数字签名校验
	 * 
	 * @param signature
	 *            数字签名
	 * @param message
	 *            待校验的消息
	 */
	public static boolean designRSA(byte[] signature, String message, String pubKey, String pubKeyUrl) {
		boolean verified = false;
		try {
			Signature sign = Signature.getInstance(KEY_SIGNATURE_RSA);
			// Any failure, including a key that cannot be loaded, gives false, the same answer as
			// a signature mismatch.
			sign.initVerify(generateRSAPublicKey(pubKey, pubKeyUrl));
			sign.update(message.getBytes(ENCODING));
			verified = sign.verify(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return verified;
	}

	/**
	 * RSA公钥方法加密
	 * 
	 * @param message
	 *            待加密的字符串
	 * @return byte[] 加密后的数据
	 */
	public static byte[] encryptRSA(String message, String pubKey, String pubKeyUrl) {
		byte[] encrypt = null;
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(CIPHER_ALGORITHM_RSA);
			cipher.init(Cipher.ENCRYPT_MODE, generateRSAPublicKey(pubKey, pubKeyUrl));
			// Splits the UTF-8 bytes into chunks of 245 = CODE_LENGTH - 11, the PKCS#1 v1.5
			// padding overhead, and each chunk encrypts to one modulus-sized block (256 bytes for
			// a 2048-bit key). A 500-byte message gives chunks 0-245, 245-490 and 490-500, so 768
			// bytes. An empty message skips the loop and returns null.
			for (int i = 0; i < message.getBytes(ENCODING).length; i += 245) {
				byte[] encryptedBlock = cipher.doFinal(ArrayUtils.subarray(
						message.getBytes(ENCODING), i, i + CODE_LENGTH - 11));
				encrypt = ArrayUtils.addAll(encrypt, encryptedBlock);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypt;
	}

	/**
	 * RSA私钥方法解密
	 * 
	 * @param bytes
	 *            待解密的数据
	 * @return String 解密后的字符串，失败时为null
	 */
	public static String decryptRSA(byte[] bytes, String privKey, String privKeyUrl) {
		byte[] result = new byte[0];
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(CIPHER_ALGORITHM_RSA);
			cipher.init(Cipher.DECRYPT_MODE, generateRSAPrivateKey(privKey, privKeyUrl));
			// Walks the input in 256-byte blocks, matching what encryptRSA emits for a 2048-bit
			// key; an empty input skips the loop and returns an empty string.
			for (int i = 0; i < bytes.length; i += CODE_LENGTH) {
				byte[] decryptedBlock = cipher.doFinal(ArrayUtils.subarray(
						bytes, i, i + CODE_LENGTH));
				result = ArrayUtils.addAll(result, decryptedBlock);
			}
			// 各段明文拼接后再整体解码，跨段的多字节字符才能完整还原
			return new String(result, ENCODING);
		} catch (Exception e) {
			System.out.println("解密出錯！");
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * AES加密
	 * 
	 * @param content
	 *            待加密的内容
	 * @param encryptKey
	 *            加密密钥
	 * @return 加密后的数据，失败时为null
	 */
	public static byte[] encryptAES(String content, String encryptKey) {
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(CIPHER_ALGORITHM_AES);
			cipher.init(Cipher.ENCRYPT_MODE, generateAESKey(encryptKey));
			// ECB with PKCS5 padding pads to the next multiple of 16: 20 UTF-8 bytes give 32
			// output bytes, and exactly 16 bytes also give 32.
			return cipher.doFinal(content.getBytes(ENCODING));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * AES解密
	 * 
	 * @param encryptBytes
	 *            待解密的内容
	 * @param decryptKey
	 *            解密的密钥
	 * @return 解密后的字符串，失败时为null
	 */
	public static String decryptAES(byte[] encryptBytes, String decryptKey) {
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(CIPHER_ALGORITHM_AES);
			cipher.init(Cipher.DECRYPT_MODE, generateAESKey(decryptKey));
			// The input must be a multiple of 16 bytes and the key must match, otherwise doFinal
			// throws and null is returned.
			byte[] decryptBytes = cipher.doFinal(encryptBytes);
			return new String(decryptBytes, ENCODING);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * BASE64加密
	 * 
	 * @param content
	 *            待加密的内容
	 * @return String
	 */
	public static String encryptBase64(byte[] content) {
		try {
			// Standard Base64 without line breaks; the output is ASCII, so reading it as UTF-8
			// loses nothing.
			return new String(Base64.encodeBase64(content), ENCODING);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * BASE64解密
	 * 
	 * @param content
	 *            BASE64编码的内容
	 * @return 解码后的数据
	 */
	public static byte[] decryptBase64(String content) {
		// Characters outside the Base64 alphabet are skipped, which is why the \r separators added
		// by the key loaders do no harm.
		return Base64.decodeBase64(content);
	}

	/**
	 * MD5加密
	 * 
	 * @param content
	 *            待加密的内容
	 * @return 大写的十六进制摘要
	 */
	public static String encryptMD5(String content) {
		// md5Hex hashes the UTF-8 bytes of content into 32 lower-case hex characters, which are
		// upper-cased here.
		return DigestUtils.md5Hex(content).toUpperCase();
	}

	public static void main(String[] args) {
		String message = "示例商户名称";
	}
}
