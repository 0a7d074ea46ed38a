package stubs;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Stand-in for the merchant onboarding gateway, as far as the signature helpers of
 * com.dalsalin.enter meet it (the code has no onboarding client, so this is no HTTP route).
 * It checks a request's encryptedSign: Base64, raw RSA with the gateway's certificate in blocks of
 * (modulus bytes - 1), over the merchant's SHA256withRSA signature of the SHA-1 of the sorted
 * k=v&amp;... of the other non-empty parameters. It signs a reply: sign = Base64 of its private
 * key's PKCS#1 signature block over that SHA-1, cert = its certificate in PEM. Keys:
 * stubs/keys/enter (merchant.p12, gateway.p12, gateway.cer, DEV_gateway issued under the
 * stand-in roots in stubs/resources/root_certs).
 */
public class EnterGateway {

	public static final String MERCHANT_KEYSTORE = "stubs/keys/enter/merchant.p12";
	public static final String MERCHANT_ALIAS = "merchant";
	public static final String GATEWAY_KEYSTORE = "stubs/keys/enter/gateway.p12";
	public static final String GATEWAY_ALIAS = "gateway";
	/** the gateway's certificate a merchant encrypts its signature with */
	public static final String GATEWAY_CERT = "stubs/keys/enter/gateway.cer";
	/** the password of both keystores and their keys */
	public static final String PASSWORD = "123456";

	private static final String[] UNSIGNED = { "encryptedSign", "sign", "cert" };

	/**
	 * True when the request's encryptedSign is the merchant's signature over its parameters.
	 */
	public static boolean accepts(Map<String, Object> request) throws Exception {
		KeyStore.PrivateKeyEntry gateway = entry(GATEWAY_KEYSTORE, GATEWAY_ALIAS);
		Certificate merchant = entry(MERCHANT_KEYSTORE, MERCHANT_ALIAS).getCertificate();
		byte[] encrypted = Base64.getDecoder().decode(String.valueOf(request.get("encryptedSign")));

		Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
		rsa.init(Cipher.DECRYPT_MODE, gateway.getPrivateKey());
		int blockSize = rsa.getOutputSize(1);
		int left = (((RSAKey) merchant.getPublicKey()).getModulus().bitLength() + 7) / 8;
		ByteArrayOutputStream sign = new ByteArrayOutputStream();
		for (int off = 0; off < encrypted.length && left > 0; off += blockSize) {
			byte[] block = rsa.doFinal(Arrays.copyOfRange(encrypted, off, off + blockSize));
			int length = Math.min(left, blockSize - 1);
			sign.write(block, block.length - length, length);
			left -= length;
		}

		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(merchant);
		verifier.update(sha1(request));
		return verifier.verify(sign.toByteArray());
	}

	/**
	 * The gateway's reply: params with its sign and cert.
	 */
	public static Map<String, Object> reply(Map<String, Object> params) throws Exception {
		return reply(params, GATEWAY_KEYSTORE, GATEWAY_ALIAS);
	}

	/**
	 * params with sign and cert made with the key and certificate of the given keystore entry.
	 */
	public static Map<String, Object> reply(Map<String, Object> params, String keystore, String alias)
			throws Exception {
		KeyStore.PrivateKeyEntry entry = entry(keystore, alias);
		Signature signer = Signature.getInstance("NONEwithRSA");
		signer.initSign(entry.getPrivateKey());
		signer.update(sha1(params));
		Map<String, Object> reply = new LinkedHashMap<String, Object>(params);
		reply.put("sign", Base64.getEncoder().encodeToString(signer.sign()));
		reply.put("cert", "-----BEGIN CERTIFICATE-----\n"
				+ Base64.getMimeEncoder().encodeToString(entry.getCertificate().getEncoded())
				+ "\n-----END CERTIFICATE-----\n");
		return reply;
	}

	private static byte[] sha1(Map<String, Object> params) throws Exception {
		Map<String, String> text = new HashMap<String, String>();
		params.forEach((k, v) -> text.put(k, v == null ? null : String.valueOf(v)));
		return MessageDigest.getInstance("SHA-1").digest(StubServer.sortedLink(text, UNSIGNED).getBytes("UTF-8"));
	}

	private static KeyStore.PrivateKeyEntry entry(String file, String alias) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		return (KeyStore.PrivateKeyEntry) ks.getEntry(alias, new KeyStore.PasswordProtection(PASSWORD.toCharArray()));
	}
}
