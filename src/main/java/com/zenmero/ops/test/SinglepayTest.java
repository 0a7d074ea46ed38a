/*
 * Builds one pay request by hand and sends it. An Env names the gateway URL and the key files; a
 * RequestEnvelope carries the version, the charset and a SingleAgentpayRequestBody; a Request
 * wraps the envelope before SingleAgentpayService.request is called. The reply is cast to Response
 * and printed as XML, and a resolve failure only prints its stack trace.
 */
package com.zenmero.ops.test;

import com.zenmero.ops.single.Env;
import com.zenmero.ops.single.PaymentVersionNo;
import com.zenmero.ops.single.SingleAgentpayService;
import com.zenmero.ops.single.SinglepayResolveException;
import com.zenmero.ops.single.dto.ISingle;
import com.zenmero.ops.single.dto.impl.request.Request;
import com.zenmero.ops.single.dto.impl.request.RequestEnvelope;
import com.zenmero.ops.single.dto.impl.request.agentPay.SingleAgentpayRequestBody;
import com.zenmero.ops.single.dto.impl.response.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p> 单笔代付示例：一笔代付，打印网关应答报文。
 * 网关地址与证书指向本机的网关替身（stubs/，见 README），从项目根目录运行。
 */
public class SinglepayTest {

	private static final String SERVER_URL = "http://pay.example/ops/agentpay";
	private static final String ZENMERO_CERTIFICATE = "stubs/keys/ops/gateway.cer";
	private static final String MERCHANT_CERTIFICATE = "stubs/keys/ops/merchant.p12";
	private static final String MERCHANT_CERTIFICATE_PASSWORD = "changeit";
	private static final String MCHT_ID = "OPS0000001";

	public static void pay() {
		Env env = new Env();
		env.setServerUrl(SERVER_URL);
		env.setZenmeroCertificatePath(ZENMERO_CERTIFICATE);
		env.setMerchantPrivateCertificatePath(MERCHANT_CERTIFICATE);
		env.setMerchantPrivateCertificatePassword(MERCHANT_CERTIFICATE_PASSWORD);

		RequestEnvelope envelope = new RequestEnvelope();
		// The head is read from the envelope rather than created here, so the envelope must
		// already hold one when it is constructed.
		envelope.getHead().setVersion(PaymentVersionNo.V1076);
		envelope.getHead().setCharset(ISingle.ENCODING);
		SingleAgentpayRequestBody body = new SingleAgentpayRequestBody();
		body.setMchtId(MCHT_ID);
		// System.nanoTime gives a new number on each call within the process, so each run sends a
		// fresh merchant order number, such as T followed by digits.
		body.setMchtOrderNo("T" + System.nanoTime());
		// A new SimpleDateFormat is made for each call; its pattern matches orderDateTime, giving
		// text such as 20240101120000.
		body.setOrderDateTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		body.setAccountNo("6222020200112233445");
		body.setAccountName("张三");
		body.setAccountType("0");
		body.setAmt("0.01");
		body.setBankName("中国工商银行");
		envelope.setBody(body);
		Request request = new Request();
		request.setEnvelope(envelope);

		try {
			// The cast relies on the service returning a Response for this request.
			Response response = (Response) SingleAgentpayService.request(request, env);
			System.out.println(response.toXML());
		} catch (SinglepayResolveException e) {
			e.printStackTrace();
		}
	}
}
