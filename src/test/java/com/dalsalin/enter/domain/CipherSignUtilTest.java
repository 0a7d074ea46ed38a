/*
 * Checks CipherSignUtil's sign-and-encrypt of a parameter map against EnterGateway's acceptance
 * check, and checks that its three overloads return the same value. It then checks that reply
 * verification passes for an untouched gateway reply and fails for an altered field or for a reply
 * signed with the merchant's own keystore. params builds a fresh map on every call, so each test
 * can change its copy freely.
 */
package com.dalsalin.enter.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import stubs.EnterGateway;

/**
 * Signing an onboarding request and verifying a reply with the onboarding stand-in's keys.
 */
public class CipherSignUtilTest {

	private static Map<String, Object> params() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("customerId", "M0001");
		params.put("merchantName", "测试商户");
		params.put("timestamp", "20240101120000");
		// An empty value is kept, so the signed map holds a blank entry alongside the filled ones.
		params.put("parentCustomerId", "");
		return params;
	}

	@Test
	public void signedRequestIsAcceptedByTheGateway() throws Exception {
		Map<String, Object> request = params();
		String encryptedSign = CipherSignUtil.paramSignAndEncryptBase64String(request, EnterGateway.PASSWORD,
				EnterGateway.MERCHANT_ALIAS, EnterGateway.MERCHANT_KEYSTORE, EnterGateway.GATEWAY_CERT);
		// The sign is added to the same map before the gateway check, which therefore sees the
		// request fields plus encryptedSign.
		request.put("encryptedSign", encryptedSign);
		assertTrue(EnterGateway.accepts(request));

		String pem = new String(Files.readAllBytes(Paths.get(EnterGateway.GATEWAY_CERT)), "UTF-8");
		// The map now also holds encryptedSign, yet this result must equal the first one; that key
		// therefore cannot change the output, and signing must give the same value for the same
		// map and keys.
		assertEquals(encryptedSign, CipherSignUtil.paramSignAndEncryptBase64String(pem, request,
				EnterGateway.PASSWORD, EnterGateway.MERCHANT_ALIAS, EnterGateway.MERCHANT_KEYSTORE));
		// This overload takes the keystore as an open stream and the certificate as PEM text.
		assertEquals(encryptedSign, CipherSignUtil.paramSignAndEncryptBase64String(request, EnterGateway.PASSWORD,
				EnterGateway.MERCHANT_ALIAS, new FileInputStream(EnterGateway.MERCHANT_KEYSTORE), pem));
	}

	@Test
	public void gatewayReplyVerifies() throws Exception {
		assertTrue(CipherSignUtil.verifyParamMapSign(EnterGateway.reply(params())));
	}

	@Test
	public void tamperedReplyIsRefused() throws Exception {
		Map<String, Object> reply = EnterGateway.reply(params());
		// Changing one field after the gateway signed the reply must make verification fail.
		reply.put("customerId", "M0002");
		assertFalse(CipherSignUtil.verifyParamMapSign(reply));
	}

	@Test
	public void replyWithASelfSignedCertIsRefused() throws Exception {
		// Here the reply is signed with the merchant keystore and alias instead of the gateway's
		// key, and it must be refused.
		Map<String, Object> reply = EnterGateway.reply(params(), EnterGateway.MERCHANT_KEYSTORE,
				EnterGateway.MERCHANT_ALIAS);
		assertFalse(CipherSignUtil.verifyParamMapSign(reply));
	}
}
