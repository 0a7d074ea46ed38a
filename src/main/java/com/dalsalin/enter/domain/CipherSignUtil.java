/*
 * Bundles the RSA and X.509 helpers for a request-signing scheme. They sign and verify with
 * SHA256withRSA, encrypt and decrypt RSA data in block-sized chunks, load certificates and
 * keystore keys, and check certificate chains with PKIX. Parameter maps flow through filterParams,
 * createLinkString and sha1Encode. The resulting SHA-1 digest is either signed and encrypted for
 * outgoing requests, or compared in verifyParamMapSign against a signature decrypted with the
 * sender's certificate. The static initializer registers Bouncy Castle, which the cipher,
 * signature and digest lookups request by name, and class loading runs it before any method. The
 * shared mutable state is the product-mode flag, which chooses development or production root
 * certificates.
 */
package com.dalsalin.enter.domain;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Every member is static, so the helpers are called on the class and share only its static fields.
 */
public class CipherSignUtil {

    /**
     * 非对称加密算法RSA
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 签名算法
     */
    public static final String SIGN_ALGORITHM = "SHA256withRSA";

    /**
     * 消息摘要算法,SHA1
     */
    public static final String DIGEST_ALGORITHM = "SHA-1";

    /**
     * 默认字符集
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Prefix that isDevCert looks for at the start of a certificate's printed subject DN; a
     * subject printed as CN=DEV_x counts as a development certificate.
     */
    public static final String DEV_CERT_DN_PREFIX = "CN=DEV_";

    /**
     * Name under which the static initializer registers Bouncy Castle; passing it to getInstance
     * pins the lookup to that provider, and the lookup throws NoSuchProviderException if the
     * provider is absent.
     */
    private static final String BC_PROV = BouncyCastleProvider.PROVIDER_NAME;

    /**
     * Algorithm names for the chain checks and certificate loaders: a collection-backed CertStore,
     * the PKIX path builder and the X.509 certificate factory.
     */
    public static final String CERT_STORE_COLLECTION = "Collection";
    public static final String PKIX = "PKIX";
    public static final String X_509 = "X.509";

    /**
     * Transformation used only when verifyParamMapSign recovers a digest: raw RSA with PKCS#1
     * padding and no block mode.
     */
    public static final String	CPOS_HSM_ALGORITHM	= "RSA/NONE/PKCS1Padding";

    /**
     * While false, a certificate whose subject starts with the development prefix is checked
     * against the development roots; once true, every certificate is checked against the
     * production roots.
     */
    protected static boolean isProductMode;

    static {
        // Registers Bouncy Castle once per class load so the provider-named lookups below resolve;
        // adding a provider that is already installed has no effect.
        Security.addProvider(new BouncyCastleProvider());
    }


    /**
     * 分块加解密：每块单独调用 doFinal，结果写入输出流
     *
     * @param is
     * @param os
     * @param cipher
     */
    private static void doCrypt(InputStream is, OutputStream os, Cipher cipher) throws IOException, IllegalBlockSizeException, BadPaddingException, ShortBufferException {
        // The block size is the largest plain chunk each doFinal takes, and outputBufSize is what
        // one such chunk can produce. Example: if the cipher reports 245 and 256, then 300 input
        // bytes give 300/245*256 + 256 = 512 bytes of room, one output block for each started
        // input chunk.
        int bufferSize = cipher.getBlockSize();
        int outputBufSize = cipher.getOutputSize(bufferSize);
        // available() gives the full remaining length only because every caller passes a
        // ByteArrayInputStream; the output array is sized from it once and never grows.
        int rest = is.available();
        //简单的预测输出结果长度
        int possibleResultSize = rest / bufferSize * outputBufSize
                + (rest % bufferSize == 0 ? 0 : 1) * outputBufSize;
        byte[] out = new byte[possibleResultSize];
        int outoff = 0;//当前结果数据的输出的实际可用的长度

        // Each read fills at most one block, and each chunk gets its own doFinal, so a long input
        // becomes a run of independently processed RSA blocks. Empty input reads -1 at once,
        // leaving nothing to write.
        byte[] buffer = new byte[bufferSize];
        int bSize = is.read(buffer);
        while (bSize > 0) {
            // doFinal returns the number of bytes it wrote, which advances outoff so the next
            // block lands right after the previous one; only the first outoff bytes are written
            // out, so unused room is dropped.
            outoff += cipher.doFinal(buffer, 0, bSize, out, outoff);
            bSize = is.read(buffer);
        }
        os.write(out, 0, outoff);
        os.flush();
    }

    /**
     * 私钥解密
     *
     * @param data
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] data, PrivateKey privateKey, String transformation) throws
            Exception {
        // The transformation is resolved in Bouncy Castle only; the two-argument overload passes
        // plain RSA.
        Cipher cipher = Cipher.getInstance(transformation, BouncyCastleProvider.PROVIDER_NAME);
        // 用私钥解密
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both streams are in-memory, so closing them in finally has no effect on the data, and
        // out.toByteArray still works after close.
        try {
            doCrypt(in, out, cipher);
        } finally {
            in.close();
            out.close();
        }
        return out.toByteArray();
    }

    /**
     * 私钥解密
     *
     * @param data
     * @param privateKey
     * @return
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] data, PrivateKey privateKey) throws
            Exception {
        // Delegates with KEY_ALGORITHM as the transformation, leaving mode and padding to the
        // provider's defaults for RSA.
        return decryptByPrivateKey(data, privateKey, KEY_ALGORITHM);
    }

    /**
     * 公钥解密
     *
     * @param data
     * @param certificate
     * @return
     * @throws Exception
     */
    public static byte[] decryptByCert(byte[] data, Certificate certificate, String transformation) throws Exception {
        // Initialising with a Certificate makes the cipher use the certificate's public key, so
        // this reverses data produced with the matching private key; verifyParamMapSign relies on
        // it with the PKCS1 transformation.
        Cipher cipher = Cipher.getInstance(transformation, BouncyCastleProvider.PROVIDER_NAME);
        // 用证书公钥解密
        cipher.init(Cipher.DECRYPT_MODE, certificate);
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            doCrypt(in, out, cipher);
        } finally {
            in.close();
            out.close();
        }
        return out.toByteArray();
    }

    /**
     * 公钥解密
     *
     * @param data
     * @param certificate
     * @return
     * @throws Exception
     */
    public static byte[] decryptByCert(byte[] data, Certificate certificate) throws Exception {
        // Plain-RSA variant of the method above, with the same chunked processing.
        return decryptByCert(data, certificate, KEY_ALGORITHM);
    }

    /**
     * Rejects a file that yields no certificate before verifying; loadCert returns the last
     * certificate found in the file, so that one is used.
     */
    public static boolean verifySignByCert(byte[] sign, byte[] plain, String crtPath) throws Exception {
        Certificate certificate = loadCert(crtPath);
        if (certificate == null) {
            throw new IllegalArgumentException("cannot load cert form file[" + crtPath + "]");
        }
        return verifySignByCert(sign, plain, certificate);

    }

    /**
     * 用证书验证签名
     *
     * @param plain       待验证的源数据
     * @param sign        签名值
     * @param certificate 验证用的公钥
     * @return
     */
    public static boolean verifySignByCert(byte[] sign, byte[] plain, Certificate certificate) throws Exception {
        // SHA256withRSA over the whole plain array; a mismatch returns false, while a malformed
        // signature can make verify throw SignatureException instead.
        Signature sgn = Signature.getInstance(SIGN_ALGORITHM, BouncyCastleProvider.PROVIDER_NAME);
        sgn.initVerify(certificate);
        sgn.update(plain);
        return sgn.verify(sign);
    }

    /**
     * 加载公钥证书
     *
     * @param crtPath
     * @return
     * @throws IOException
     * @throws CertificateException
     */
    public static Certificate loadCert(String crtPath) throws IOException, CertificateException {
        // The buffered stream wraps the file stream, so closing it in finally also closes the file
        // even when parsing fails; a missing file throws from the FileInputStream constructor
        // before anything needs closing.
        Certificate certificate = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(crtPath));
            certificate = loadCert(bufferedInputStream);
        } finally {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
        }
        return certificate;
    }

    /**
     * 加载公钥证书
     *
     * @param inputStream
     * @return
     * @throws CertificateException
     * @throws IOException
     */
    public static Certificate loadCert(InputStream inputStream) throws CertificateException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance(X_509);
        Certificate certificate = null;
        // Parses certificates one after another while bytes remain and keeps only the last, so a
        // file holding a leaf followed by its issuer returns the issuer. A stream with nothing
        // available returns null, which the path-taking verify and encrypt overloads turn into
        // IllegalArgumentException.
        while (inputStream.available() > 0) {
            certificate = certificateFactory.generateCertificate(inputStream);
        }
        return certificate;
    }

    /**
     * Parses PEM text encoded as UTF-8 through the stream loader, so it too returns the last
     * certificate, and null for empty text. Every failure, including a null argument, is rethrown
     * as an unchecked RuntimeException, so callers need no throws clause for it.
     */
    public static Certificate loadCertByPEMString(String pemStr){
    	
    	InputStream inputStream = null;
    	Certificate certificate = null;
    	
    	try {
			inputStream = new ByteArrayInputStream(pemStr.getBytes(DEFAULT_CHARSET));
			
			certificate = loadCert(inputStream);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}finally {
			if(inputStream != null)	try {
				inputStream.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
    	
    	return certificate;
    	
    }

    /**
     * 私钥签名
     *
     * @param data       待签名数据
     * @param privateKey 密钥
     * @return byte[] 签名数据
     */
    public static byte[] signByPrivateKey(byte[] data, PrivateKey privateKey) throws Exception {
        // Signs with SHA256withRSA from Bouncy Castle; the result is as long as the key's modulus,
        // for example 256 bytes for a 2048-bit key.
        Signature sgn = Signature.getInstance(SIGN_ALGORITHM, BC_PROV);
        sgn.initSign(privateKey);
        sgn.update(data);
        return sgn.sign();
    }

    /**
     * 公钥加密
     *
     * @param data     源数据
     * @param crtPath 公钥证书路径
     * @return
     */
    public static byte[] encryptByCert(byte[] data, String crtPath) throws Exception {
        // Same null-certificate guard as the path overload of verifySignByCert, so an empty file
        // fails with a clear message.
        Certificate certificate = loadCert(crtPath);
        if (certificate == null) {
            throw new IllegalArgumentException("cannot load cert form file[" + crtPath + "]");
        }
        return encryptByCert(data, certificate);
    }

    /**
     * 公钥加密
     *
     * @param data
     * @param certificate
     * @return
     * @throws Exception
     */
    public static byte[] encryptByCert(byte[] data, Certificate certificate) throws Exception {

        // 取得公钥
        PublicKey publicKey = certificate.getPublicKey();
        // 对数据加密
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM, BC_PROV);
        // The certificate's public key encrypts under plain RSA in Bouncy Castle, then doCrypt
        // splits the data into blocks, so input longer than one block produces several
        // concatenated ciphertext blocks.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            doCrypt(in, out, cipher);
        } finally {
            in.close();
            out.close();
        }
        return out.toByteArray();
    }

    /**
     * Loads a keystore of the JVM default type from the caller's stream and returns the key stored
     * under alias, using one password for both the store and the entry. The stream is closed here
     * even when loading fails, so callers must not reuse it. An unknown alias makes getEntry
     * return null and the last line throw NullPointerException; an entry that is not a private key
     * fails the cast with ClassCastException.
     */
    public static PrivateKey getPrivateKeyFromKeystore(String passwordStr,
                                                       String alias, InputStream ksInputStream) throws Exception {
        KeyStore.PrivateKeyEntry
                keyEnt = null;
        char[] password = passwordStr.toCharArray();
        KeyStore ks = null;
        ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            ks.load(ksInputStream, password);
        } finally {
            if (ksInputStream != null) {
                ksInputStream.close();
            }
        }
        KeyStore.PasswordProtection keyPassword = new KeyStore.PasswordProtection(password);
        keyEnt =
                (KeyStore.PrivateKeyEntry)
                        ks.getEntry(alias, keyPassword);
        return keyEnt.getPrivateKey();
    }

    /**
     * File-based twin of the stream overload: the store is opened through loadKeystore, and the
     * same password, alias and cast rules apply.
     */
    public static PrivateKey getPrivateKeyFromKeystore(String passwordStr,
                                                       String alias,
                                                       String file) throws Exception {
        KeyStore.PrivateKeyEntry keyEnt = null;
        char[] password = passwordStr.toCharArray();
        KeyStore ks = loadKeystore(file, password);
        if (ks == null) {
            throw new IllegalArgumentException("cannot load keystore from file [" + file + "]");
        }
        KeyStore.PasswordProtection keyPassword = new KeyStore.PasswordProtection(password);
        keyEnt =
                (KeyStore.PrivateKeyEntry)
                        ks.getEntry(alias, keyPassword);
        return keyEnt.getPrivateKey();
    }

    /**
     * Opens the file through a buffered stream, loads it with the password, and closes the stream
     * in finally whether or not loading succeeds; a wrong password or an unreadable store makes
     * load throw.
     */
    public static KeyStore loadKeystore(String file,
                                        char[] password) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore ks = null;
        InputStream ksIs = null;
        try {
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ksIs = new BufferedInputStream(new FileInputStream(file));
            ks.load(ksIs, password);
        } finally {
            if (ksIs != null) {
                ksIs.close();
            }
        }
        return ks;
    }

    /**
     * 将16进制字符串转换成字节数组
     *
     * @param hexString
     * @return
     */
    public static byte[] hexStr2ByteArray(String hexString) {
        // Converts two characters per byte, high nibble first, so "1f" becomes the single byte
        // 0x1F (31); with an odd length such as "0A1", the last character is dropped and the
        // result is {0x0A}.
        if (hexString == null || hexString.length() == 0) {
            throw new IllegalArgumentException("this hexString must not be empty");
        }
        hexString = hexString.toUpperCase();
        byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    /**
     * SHA1摘要算法
     *
     * @param str
     * @return
     */
    public static byte[] sha1Encode(String str) throws NoSuchAlgorithmException,
            UnsupportedEncodingException, NoSuchProviderException {
        // Hashes the UTF-8 bytes with Bouncy Castle's SHA-1, always giving 20 bytes; a null string
        // throws NullPointerException.
        MessageDigest messageDigest = MessageDigest.getInstance(DIGEST_ALGORITHM, BouncyCastleProvider.PROVIDER_NAME);
        messageDigest.update(str.getBytes(DEFAULT_CHARSET));
        return messageDigest.digest();
    }

    /**
     * 1.把参数名按字母排序
     * 2.把排序后的参数拼成key=value形式，用&连接
     *
     * @param params
     * @return
     */
    public static String createLinkString(Map<String, Object> params) {
        // Keys sort by String natural order, which is case-sensitive, so uppercase names come
        // before lowercase ones. Values are appended through their string form, so {b=2, a=1}
        // gives "a=1&b=2" and an empty map gives "". The ampersand goes only between pairs, never
        // after the last.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuffer buf = new StringBuffer();
        String key;
        Object value;
        for (int i = 0; i < keys.size(); i++) {
            key = keys.get(i);
            value = params.get(key);
            buf.append(key).append("=").append(value);
            if (i < keys.size() - 1) {
                buf.append("&");
            }
        }
        return buf.toString();
    }

    /**
     * Selects the fields that get digested. It drops null values, empty strings and the sign,
     * encryptedSign and cert keys in any letter case, so the signature never covers itself or the
     * certificate sent with it. The result keeps the input's iteration order, though paramMap2SHA1
     * re-sorts it through createLinkString. A null or empty map gives a new empty map.
     */
    public static Map<String, Object> filterParams(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return new LinkedHashMap<String, Object>(0);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>(map.size());
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value == null || "encryptedSign".equalsIgnoreCase(key) || "sign".equalsIgnoreCase(key) || "cert".equalsIgnoreCase(key)) {
                continue;
            }
            if (value instanceof String && ((String) value).length() == 0) {
                continue;
            }
            result.put(key, value);
        }
        return result;
    }

    /**
     * Example: {amount=10, memo="", sign=xyz} filters to {amount=10}, links to "amount=10", and
     * hashes those UTF-8 bytes to 20 bytes.
     */
    public static byte[] paramMap2SHA1(Map<String, Object> paramMap) throws Exception {
        Map<String, Object> map = filterParams(paramMap);
        String linkedStr = createLinkString(map);
        byte[] sha1Bytes = sha1Encode(linkedStr);
        return sha1Bytes;
    }

    public static String paramMap2SHA1Base64String(Map<String, Object> paramMap) throws Exception {
        byte[] sha1Bytes = paramMap2SHA1(paramMap);
        // Base64 of the 20-byte digest is 28 ASCII characters, so decoding them as UTF-8 loses
        // nothing.
        return new String(encodeBase64(sha1Bytes), DEFAULT_CHARSET);
    }

    /**
     * File-based entry: the keystore yields the signing key and the certificate file yields the
     * encryption key. Unlike the path overload of encryptByCert, this method does not check for a
     * null certificate, so a file with no certificate fails with NullPointerException when its
     * public key is read.
     */
    public static byte[] signAndEncrypt(byte[] bodyAsBytes,
                                        String password,
                                        String alias,
                                        String appKeystoreFile,
                                        String cmbcCertFile) throws Exception {
        //1. 加载签名用的私钥
        PrivateKey app1PrivateKey = getPrivateKeyFromKeystore(password, alias, appKeystoreFile);
        //2. 加载加密用的证书
        Certificate cert = loadCert(cmbcCertFile);
        return signAndEncrypt(bodyAsBytes, app1PrivateKey, cert);
    }

    /**
     * Signs first and encrypts the signature second; the output is the encrypted signature only,
     * and the body itself is neither included nor encrypted. A 256-byte signature with a cipher
     * reporting 245-byte blocks is encrypted as two blocks.
     */
    public static byte[] signAndEncrypt(byte[] bodyAsBytes, PrivateKey privateKey, Certificate certificate) throws Exception {
        //1. 私钥签名
        byte[] sign = signByPrivateKey(bodyAsBytes, privateKey);
        //2. 证书公钥加密
        byte[] encryptedSign = encryptByCert(sign, certificate);
        return encryptedSign;
    }

    /**
     * Same key and certificate loading as the byte overload, but the parameter map is digested
     * before signing.
     */
    public static byte[] paramSignAndEncrypt(Map<String, Object> paramMap,
                                             String password,
                                             String alias,
                                             String appKeystoreFile,
                                             String cmbcCertFile) throws Exception {
        //1. 加载签名用的私钥
        PrivateKey app1PrivateKey = getPrivateKeyFromKeystore(password, alias, appKeystoreFile);
        //2. 加载加密用的证书
        Certificate cert = loadCert(cmbcCertFile);
        return paramSignAndEncrypt(paramMap, app1PrivateKey, cert);
    }

    /**
     * The signed bytes are the 20-byte SHA-1 digest, which SHA256withRSA hashes again, so a
     * verifier must rebuild the identical filtered, sorted string.
     */
    public static byte[] paramSignAndEncrypt(Map<String, Object> paramMap, PrivateKey privateKey, Certificate certificate) throws Exception {
        // 对过滤排序后的参数做SHA1摘要，再签名并加密
        byte[] sha1Bytes = paramMap2SHA1(paramMap);
        return signAndEncrypt(sha1Bytes, privateKey, certificate);
    }

    /**
     * 签名后，证书公钥加密后，Base64编码，转成字符串
     *
     * @param paramMap
     * @param password
     * @param alias
     * @param appKeystoreFile
     * @param cmbcCertFile
     * @return
     * @throws Exception
     */
    public static String paramSignAndEncryptBase64String(Map<String, Object> paramMap,
                                                         String password,
                                                         String alias,
                                                         String appKeystoreFile,
                                                         String cmbcCertFile) throws Exception {
        // Chains the file-based signing with Base64, then turns the ASCII result into a String.
        return new String(encodeBase64(paramSignAndEncrypt(paramMap, password, alias, appKeystoreFile, cmbcCertFile)), DEFAULT_CHARSET);
    }

    /**
     * Standard Base64 from commons-codec, with no line breaks inserted.
     */
    public static byte[] encodeBase64(byte[] bodyAsBytes) {
        return Base64.encodeBase64(bodyAsBytes);
    }

    /**
     * Decodes standard Base64 with commons-codec; the inverse of encodeBase64.
     */
    public static byte[] decodeBase64(byte[] base64Buf) {
        return Base64.decodeBase64(base64Buf);
    }

    /**
     * 签名后，证书公钥加密后，Base64编码，转成字符串
     *
     * @param paramMap
     * @param password
     * @param alias
     * @param appKeystoreFile
     * @param CertStr
     * @return
     * @throws Exception
     */

    public static String paramSignAndEncryptBase64String(String CertStr,Map<String, Object> paramMap,
                                                         String password,
                                                         String alias,
                                                         String appKeystoreFile) throws Exception {

        // The PEM text comes first in this overload, which sets it apart from the one whose last
        // String is the certificate file path; the certificate is parsed before the keystore file
        // is opened.
        Certificate cmbcCertificate = loadCertByPEMString(CertStr);
        PrivateKey app1PrivateKey = getPrivateKeyFromKeystore(password, alias, appKeystoreFile);

        return paramSignAndEncryptBase64String(paramMap, app1PrivateKey, cmbcCertificate);
    }

    /**
     * 签名后，证书公钥加密后，Base64编码，转成字符串
     *
     * @param paramMap
     * @param password
     * @param alias
     * @param ksInputStream
     * @param CertStr
     * @return
     * @throws Exception
     */
    public static String paramSignAndEncryptBase64String(Map<String, Object> paramMap,
                                                         String password,
                                                         String alias,
                                                         InputStream ksInputStream,
                                                         String CertStr) throws Exception {

        // The PEM text is parsed first, so a bad certificate throws before the keystore stream is
        // read or closed; otherwise getPrivateKeyFromKeystore closes the stream.
        Certificate cmbcCertificate = loadCertByPEMString(CertStr);
        PrivateKey app1PrivateKey = getPrivateKeyFromKeystore(password, alias, ksInputStream);

        return paramSignAndEncryptBase64String(paramMap, app1PrivateKey, cmbcCertificate);
    }

    public static String paramSignAndEncryptBase64String(Map<String, Object> paramMap,
                                                         PrivateKey privateKey,
                                                         Certificate cert) throws Exception {
        // Common end of the Base64 overloads: digest, sign, encrypt, then Base64 into a String.
        return new String(encodeBase64(paramSignAndEncrypt(paramMap, privateKey, cert)), DEFAULT_CHARSET);
    }

    /**
     * 校验证书链是否合法
     * @param cert 要校验的证书
     * @param additionalCerts 有效证书集合
     * @return
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    public static boolean verifyCertificate(X509Certificate cert, Set<X509Certificate> additionalCerts)
            throws CertificateException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {

        if(isSelfSigned(cert)){	// 如果证书是自签名的（为自签名根证书），不合法
            return false;
        }

        // Every self-signed certificate in the supplied set becomes a trust anchor and every other
        // one an intermediate, so the contents of the set decide what is trusted.
        Set trustedRootCerts = new HashSet(); // 根证书
        Set intermediateCerts = new HashSet(); // 中级证书

        for (X509Certificate c : additionalCerts) { // 区分 根证书 & 中级证书
            if (isSelfSigned(c)) {
                trustedRootCerts.add(c);
            } else {
                intermediateCerts.add(c);
            }
        }

        X509CertSelector selector = new X509CertSelector();
        selector.setCertificate(cert);

        Set trustAnchors = new HashSet();
        for (Object root : trustedRootCerts) { // 根证书作为信任锚
            trustAnchors.add(new TrustAnchor((X509Certificate) root, null));
        }
        // PKIXBuilderParameters rejects an empty anchor set with
        // InvalidAlgorithmParameterException, so a set with no self-signed certificate throws
        // rather than returning false. Revocation checking is off, so no CRL or OCSP is consulted;
        // validity dates are still checked against the current time, which is the PKIX default.
        PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustAnchors, selector);
        pkixParams.setRevocationEnabled(false);

        // 增加中级证书，用于组建证书链
        CertStore intermediateCertStore =
                CertStore.getInstance(CERT_STORE_COLLECTION, new CollectionCertStoreParameters(intermediateCerts));
        pkixParams.addCertStore(intermediateCertStore);

        // A successful build means a path exists from the target to one of the anchors; only a
        // build failure maps to false, and other exceptions propagate.
        CertPathBuilder builder = CertPathBuilder.getInstance(PKIX);
        try {
            builder.build(pkixParams);
            return true;
        } catch(CertPathBuilderException e) {
            return false;
        }
    }

    /**
     * 校验证书链是否合法
     * @param cert 要校验的证书
     * @param additionalCerts 有效证书集合
     * @return
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidAlgorithmParameterException
     */
    public static boolean verifyCertificateUseBC(X509Certificate cert, Set<X509Certificate> additionalCerts)
            throws CertificateException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {

        if(isSelfSigned(cert)){	// 如果证书是自签名的（为自签名根证书），不合法
            return false;
        }

        Set trustedRootCerts = new HashSet(); // 根证书
        Set intermediateCerts = new HashSet(); // 中级证书

        for (X509Certificate c : additionalCerts) { // 区分 根证书 & 中级证书
            if (isSelfSigned(c)) {
                trustedRootCerts.add(c);
            } else {
                intermediateCerts.add(c);
            }
        }

        X509CertSelector selector = new X509CertSelector();
        selector.setCertificate(cert);

        // The target goes into the same collection store as the intermediates, so the builder can
        // find the certificate that the selector matches.
        intermediateCerts.add(cert);

        Set trustAnchors = new HashSet();
        for (Object root : trustedRootCerts) { // 根证书作为信任锚
            trustAnchors.add(new TrustAnchor((X509Certificate) root, null));
        }
        PKIXBuilderParameters pkixParams = new PKIXBuilderParameters(trustAnchors, selector);
        pkixParams.setRevocationEnabled(false);

        // 增加中级证书，用于组建证书链
        CertStore intermediateCertStore =
                CertStore.getInstance(CERT_STORE_COLLECTION,
                        new CollectionCertStoreParameters(intermediateCerts), BC_PROV);
        pkixParams.addCertStore(intermediateCertStore);

        // Both the store and the builder come from Bouncy Castle; the steps, the empty-anchor
        // exception and the results otherwise mirror verifyCertificate.
        CertPathBuilder builder = CertPathBuilder.getInstance(PKIX, BC_PROV);
        try {
            builder.build(pkixParams);
            return true;
        } catch(CertPathBuilderException e) {
            return false;
        }
    }

    /**
     * 判断CA是否为自签名证书
     *
     * @param cert
     * @return
     * @throws CertificateException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    public static boolean isSelfSigned(Certificate cert)
            throws CertificateException, NoSuchAlgorithmException, NoSuchProviderException {
        // Only InvalidKeyException and SignatureException count as not self-signed; an unknown
        // signature algorithm or a provider problem propagates to the caller.
        PublicKey publicKey = cert.getPublicKey();
        try {
            cert.verify(publicKey);
            return true; // 能用自身公钥验证通过，证书就是自签名的
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }

    /**
     * generateCertificates reads every certificate left in the stream, and the loop repeats while
     * bytes remain, so concatenated PEM blocks are all collected, unlike loadCert, which keeps the
     * last. A null stream throws NullPointerException at available().
     */
    public static List<Certificate> readCertificates(InputStream is) throws CertificateException, IOException {
        List<Certificate> certs = new ArrayList<Certificate>();
        CertificateFactory cf = CertificateFactory.getInstance(X_509);
        while (is.available() > 0) {
            Collection<? extends Certificate> cs = cf.generateCertificates(is);
            certs.addAll(cs);
        }
        return certs;
    }

    /**
     * Returns false for a null or empty map, or for a missing or empty sign or cert value; both
     * values must be Strings, or the casts throw ClassCastException. The cert value is PEM text
     * and the sign value is Base64.
     */
    public static boolean verifyParamMapSign(Map<String, Object> paramMap) throws Exception{
        if(paramMap == null || paramMap.size()==0){
            return false;
        }

        Object signValue = paramMap.get("sign");

        if(signValue == null || ((String)signValue).length()==0){
            return false;
        }

        Object certValue = paramMap.get("cert");

        if(certValue == null || ((String)certValue).length()==0){
            return false;
        }

        // A malformed PEM string throws RuntimeException here rather than returning false.
        Certificate certificate = loadCertByPEMString((String)certValue);

        // 1. 检查证书是否合法
        Set<X509Certificate> rootCertsChain = getRootCertsChain(certificate);

        // The certificate must chain to a root from the set chosen by mode and subject; only after
        // that is the signature itself examined.
        boolean isCmbcCert = verifyCertificateUseBC((X509Certificate) certificate, rootCertsChain);

        if(!isCmbcCert){
            return isCmbcCert;
        }

        // The digest is rebuilt from the same map; filterParams drops sign and cert, so they do
        // not feed the hash.
        byte[] sha1Params = paramMap2SHA1(paramMap);
        byte[] signBytes = CipherSignUtil.decodeBase64(((String)signValue).getBytes("UTF-8"));
        // The signature is treated as the 20-byte SHA-1 digest RSA-encrypted with the sender's
        // private key under PKCS1 padding. Decrypting with the certificate's public key recovers
        // it, and equality with the rebuilt digest is the result. This format differs from the
        // SHA256withRSA signatures that signByPrivateKey produces.
        byte[] sha1Sign = CipherSignUtil.decryptByCert(signBytes, certificate, CPOS_HSM_ALGORITHM);
        return Arrays.equals(sha1Params, sha1Sign);
    }

    /**
     * Development roots are used only when product mode is off and the subject starts with the
     * development prefix; every other certificate is checked against the production roots.
     */
    private static Set<X509Certificate> getRootCertsChain(Certificate certificate){
        Set<X509Certificate> rootCertsChain = null;
        if(!isProductMode() && isDevCert((X509Certificate)certificate)){
            rootCertsChain = getDevRootCertsChain();
        } else {
            rootCertsChain = getPrdRootCertsChain();
        }
        return rootCertsChain;
    }

    /**
     * Loads every certificate from each classpath resource into one set; duplicates across files
     * collapse because Certificate equality compares encodings. The class's own loader is tried
     * first, and the thread context loader only when it is null, as it is for bootstrap-loaded
     * classes. Each path must exist, since a missing resource yields a null stream.
     */
    private static Set<Certificate> getCertsChain(String[] certPaths) throws CertificateException, IOException {
        Set<Certificate> certSet = new HashSet<Certificate>();
        ClassLoader classLoader = CipherSignUtil.class.getClassLoader();
        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        if (classLoader == null) {
            throw new RuntimeException("cannot get Classloader");
        }
        for (String certPath : certPaths) {
            InputStream certsIs = null;
            try {
                certsIs = classLoader.getResourceAsStream(certPath);
                List<Certificate> certs = readCertificates(certsIs);
                if (certs != null) {
                    certSet.addAll(certs);
                }
            } finally {
                if (certsIs != null) {
                    certsIs.close();
                }
            }

        }
        return certSet;
    }

    /**
     * Production set: the shared CA root file plus the production device root file, with failures
     * wrapped in RuntimeException. The files may also hold intermediates; the verify methods
     * separate roots by self-signature.
     */
    public static Set<X509Certificate> getPrdRootCertsChain() {
        Set<X509Certificate> x509CertSet = new HashSet<X509Certificate>();
        try {
            for (Certificate c : getCertsChain(new String[]{"root_certs/ca_root_pem.cer", "root_certs/prd_device_root_pem.cer"})) {
                x509CertSet.add((X509Certificate) c);
            }
            return x509CertSet;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Development set: the same shared CA root file, with the development device root file in
     * place of the production one.
     */
    public static Set<X509Certificate> getDevRootCertsChain() {
        Set<X509Certificate> x509CertSet = new HashSet<X509Certificate>();
        try {
            for (Certificate c : getCertsChain(new String[]{"root_certs/ca_root_pem.cer", "root_certs/dev_device_root_pem.cer"})) {
                x509CertSet.add((X509Certificate) c);
            }
            return x509CertSet;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Matches on the printed subject DN, so the common name must come first: "CN=DEV_x, O=y"
     * matches while "O=y, CN=DEV_x" does not. A null certificate or DN gives false.
     */
    private static boolean isDevCert(X509Certificate cert){
        if(cert!= null){
            Principal dn = cert.getSubjectDN();
            if(dn != null){
                String dnName = dn.getName();
                if(dnName != null && dnName.length()>0 && dnName.startsWith(DEV_CERT_DN_PREFIX)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Read by getRootCertsChain on every verification, so a change to the flag applies from the
     * next call.
     */
    public static boolean isProductMode() {
        return isProductMode;
    }

    public static void setProductMode(boolean isProductMode) {
        // 模式不可修改
    }

    /**
     * PEM certificate text that the field below parses once when the class initialises.
     */
    private static final String TPP_GW_CERT = "-----BEGIN CERTIFICATE-----\n" +
            "MIIDRjCCAi6gAwIBAgIEVBlClDANBgkqhkiG9w0BAQUFADBlMQswCQYDVQQGEwJjbjEQMA4GA1UE\n" +
            "CBMHYmVpamluZzEQMA4GA1UEBxMHYmVpamluZzESMBAGA1UEChMJdGVzbGF0ZWFtMQ0wCwYDVQQL\n" +
            "EwRjbWJjMQ8wDQYDVQQDDAZ0cHBfZ3cwHhcNMTQwOTE3MDgxMzA4WhcNMjQwOTE0MDgxMzA4WjBl\n" +
            "MQswCQYDVQQGEwJjbjEQMA4GA1UECBMHYmVpamluZzEQMA4GA1UEBxMHYmVpamluZzESMBAGA1UE\n" +
            "ChMJdGVzbGF0ZWFtMQ0wCwYDVQQLEwRjbWJjMQ8wDQYDVQQDDAZ0cHBfZ3cwggEiMA0GCSqGSIb3\n" +
            "DQEBAQUAA4IBDwAwggEKAoIBAQDKJ6sDzFi/sTYWXpnlkF7PJIYG0yZ48JV2/SmB0ob5vZMwkFdY\n" +
            "495FIuxPJLIS3PKt2UyoSXqPyhYeYzUoMpSM4rEx/rj9WfoSZODjeoAZTji+rNxi1LVAbYx+x9LO\n" +
            "AZVkkXllloGXM+iT/J7eq9t/Lf/STvKKVGiGIhEb++Nz9yn3RxJNR0SqJJx2PgwL4z6qDVti2iLs\n" +
            "SNRO1LycmZ4oz7ewohpGkF4BsdlLABLPha3UpmP9oGgCYVt31sJ4lkjiWZx56yBpYt+jbkjavFIv\n" +
            "7nL9btAPm8DApu9aFbH6hMCbyFjf9jFr5UlCe7m8CWexMJ0ieIQkfPim0IJOtQnRAgMBAAEwDQYJ\n" +
            "KoZIhvcNAQEFBQADggEBAJNDIFjX0VYMNwU4TNYeurcf31O0A97GKI21D7jzLJnnsLXqxM60blNp\n" +
            "V9fcycrZOmQXiAK3LGLJeao6JB596zmqxXOCc8veAPvE5ItEWhs/e4IVh02KlYy/Im2nxq7QJFkw\n" +
            "1tlqK9Cf1OgZhBxF4x+RG8CqEAJzTAdo/XmF8BpbSdDW0R2BdmC0RJ6SWcfBXiBhTPd3Fctrjb9r\n" +
            "lsgW4Dw+0ZgDL3foFdPsarvPm2lYB8lTlsSXwlkr94jySX/iHc/Un9Xhn/F/qEe15BbHKUYlWjV8\n" +
            "Wt0mzDhoSKYqeFc/S++EWY3DTCLbprNN6HI/FxLCKcT18hSzbo5ArS5P22k=\n" +
            "-----END CERTIFICATE-----";

    /**
     * Parsed during static initialisation, after the provider registration above; if the text
     * cannot be parsed, the RuntimeException from loadCertByPEMString makes class initialisation
     * fail and surfaces as ExceptionInInitializerError on first use.
     */
    private static Certificate cmbcCertificate = loadCertByPEMString(TPP_GW_CERT);

}
