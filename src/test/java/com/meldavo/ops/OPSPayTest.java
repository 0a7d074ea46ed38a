/*
 * Submits and queries D0 payouts through OPSPay against a local gateway handled by StubServer,
 * signing with a merchant key store and verifying replies with a gateway certificate. connect
 * fills the fields that D0PayRequest shares with D0QueryRequest, the pay request being a subtype,
 * so one helper prepares both. The certificate argument lets tests verify replies with the
 * merchant's own certificate, which must make verification fail. Status codes checked are 5 on
 * accepted submission, 0 settled, 1 refused and 9 on query for a refused order, with an empty code
 * when the reply fails verification or the order is unknown.
 */
package com.meldavo.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.ops.request.D0PayRequest;
import com.meldavo.ops.request.D0QueryRequest;
import com.meldavo.ops.response.D0PayResponse;
import com.meldavo.ops.response.D0QueryResponse;

import stubs.OpsGateway;
import stubs.StubServer;

/**
 * OPS D0 payout jobs through {@link OPSPay} and the com.zenmero SDK against the OPS stand-in.
 */
public class OPSPayTest {

	/**
	 * The last test drops this host and path, so requests here go to the server started below.
	 */
	private static final String SERVER_URL = "http://pay.example/ops/agentpay";
	private static StubServer server;
	private final OPSPay ops = new OPSPay();

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		server.restore();
	}

	/**
	 * Generic so pay and query requests share one setup while the caller keeps the concrete type.
	 */
	private static <T extends D0QueryRequest> T connect(T req, String orderNo, String gatewayCert) {
		req.setServerUrl(SERVER_URL);
		// This certificate verifies replies; passing the merchant certificate instead makes
		// verification fail.
		req.setPublicKeyPath(gatewayCert);
		req.setPrivateKeyPath(OpsGateway.MERCHANT_P12);
		req.setPrivateKeyPwd(OpsGateway.PASSWORD);
		req.setOpsMerId(OpsGateway.MERCHANT_ID);
		req.setOrderNo(orderNo);
		return req;
	}

	private D0PayResponse pay(String orderNo, String accountNo, String accountName, String gatewayCert) {
		D0PayRequest req = connect(new D0PayRequest(), orderNo, gatewayCert);
		req.setAccountNo(accountNo);
		req.setAccountName(accountName);
		req.setAccountType("0");
		req.setAmt("12.50");
		req.setBankName("中国工商银行");
		req.setRemark("D0 结算");
		return ops.d0Pay(req);
	}

	private D0PayResponse pay(String orderNo, String accountNo) {
		return pay(orderNo, accountNo, "张三", OpsGateway.GATEWAY_CERT);
	}

	private D0QueryResponse query(String orderNo) {
		return ops.d0Query(connect(new D0QueryRequest(), orderNo, OpsGateway.GATEWAY_CERT));
	}

	private static String newOrderNo() {
		return "D0" + System.nanoTime();
	}

	@Test
	public void payoutIsAcceptedAndQueriedAsSettled() {
		String orderNo = newOrderNo();
		D0PayResponse res = pay(orderNo, "6222020200112233445");
		assertEquals(D0PayResponse.SUCCESS, res.getReqResult());
		assertEquals("5", res.getStatusCode());
		assertEquals("正常", res.getResultMsg());
		// The raw reply shows the gateway status text behind status code 5.
		assertTrue(res.getRawData(), res.getRawData().contains("<status>TX_BEGIN</status>"));

		D0QueryResponse q = query(orderNo);
		assertEquals(D0PayResponse.SUCCESS, q.getReqResult());
		assertEquals("0", q.getStatusCode());
	}

	@Test
	public void payoutTheBankRefusesFailsAndStaysFailed() {
		String orderNo = newOrderNo();
		// The account number 12345 is refused, giving status 1 on submit and again on query.
		D0PayResponse res = pay(orderNo, "12345");
		assertEquals(D0PayResponse.FAIL, res.getReqResult());
		assertEquals("1", res.getStatusCode());
		assertEquals("1", query(orderNo).getStatusCode());
	}

	@Test
	public void failureCodesSetStatusOneAndQueryShowsTheOutcome() {
		String orderNo = newOrderNo();
		// An empty account name is refused on submit, after which the same order queries as 9.
		D0PayResponse refused = pay(orderNo, "6222020200112233445", "", OpsGateway.GATEWAY_CERT);
		assertEquals(D0PayResponse.FAIL, refused.getReqResult());
		assertEquals("1", refused.getStatusCode());
		assertEquals("收款方姓名不能为空", refused.getResultMsg());
		assertEquals("9", query(orderNo).getStatusCode());

		// Resubmitting the same order number is treated as a duplicate, again status 1.
		D0PayResponse duplicate = pay(orderNo, "6222020200112233445");
		assertEquals("1", duplicate.getStatusCode());
		assertEquals("重复提交（相同商户订单号已经存在）", duplicate.getResultMsg());

		// An order never submitted gives FAIL with an empty status code.
		D0QueryResponse unknown = query(newOrderNo());
		assertEquals(D0PayResponse.FAIL, unknown.getReqResult());
		assertEquals("", unknown.getStatusCode());
		assertEquals("指定的商户批次号不存在", unknown.getResultMsg());
	}

	@Test
	public void payoutToACompanyAccountIsCreated() {
		D0PayRequest req = connect(new D0PayRequest(), newOrderNo(), OpsGateway.GATEWAY_CERT);
		req.setAccountNo("6222020200112233445");
		req.setAccountName("测试商户有限公司");
		// Account type 1 with a company name; bank name and remark are left unset here.
		req.setAccountType("1");
		req.setAmt("12.50");
		D0PayResponse res = ops.d0Pay(req);
		assertEquals(D0PayResponse.SUCCESS, res.getReqResult());
		assertEquals("5", res.getStatusCode());
		// This payout shows CREATED in the raw reply, still mapped to status code 5.
		assertTrue(res.getRawData(), res.getRawData().contains("<status>CREATED</status>"));
	}

	@Test
	public void queryWhoseReplyDoesNotVerifyFails() {
		String orderNo = newOrderNo();
		pay(orderNo, "6222020200112233445");
		// The merchant certificate cannot verify the gateway's signature, so the query fails with
		// an empty status.
		D0QueryResponse q = ops.d0Query(connect(new D0QueryRequest(), orderNo, OpsGateway.MERCHANT_CERT));
		assertEquals(D0PayResponse.FAIL, q.getReqResult());
		assertEquals("", q.getStatusCode());
		assertEquals("应答报文验签失败", q.getResultMsg());
	}

	@Test
	public void unverifiableOrMissingReplyFailsThePayout() {
		D0PayResponse res = pay(newOrderNo(), "6222020200112233445", "张三", OpsGateway.MERCHANT_CERT);
		assertEquals(D0PayResponse.FAIL, res.getReqResult());
		assertEquals("", res.getStatusCode());
		assertEquals("应答报文验签失败", res.getResultMsg());

		// With no reply at all, the raw data is set to a fixed message instead of a reply and the
		// result message starts with the payout-failure prefix.
		server.drop("pay.example", "/ops/agentpay");
		D0PayResponse none = pay(newOrderNo(), "6222020200112233445");
		assertEquals(D0PayResponse.FAIL, none.getReqResult());
		assertEquals("异常或服务器无返回", none.getRawData());
		assertTrue(none.getResultMsg(), none.getResultMsg().startsWith("代付请求失败"));
	}
}
