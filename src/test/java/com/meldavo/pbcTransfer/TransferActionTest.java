/*
 * Drives TransferAction's realtime transfer and result query against a StubServer and checks
 * status codes, messages and what the calls log. transfer builds a request without password or
 * card data, and query asks for a serial number under today's business date, so a query finds a
 * transfer made earlier in the same test. printed captures console output so the tests can check
 * which values reach the log and how the amount is written.
 */
package com.meldavo.pbcTransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.StubServer.printed;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.pbcTransfer.request.QueryTransferResultRealtimeRequest;
import com.meldavo.pbcTransfer.request.ServiceTransferAccountsRealtimeRequest;
import com.meldavo.pbcTransfer.response.TransferBaseResponse;

import stubs.PbcGateway;
import stubs.StubServer;

/**
 * PBC realtime transfer and its result query through {@link TransferAction} against the PBC
 * stand-in (gateway.example, reached through stubs/hosts).
 */
public class TransferActionTest {

	private static StubServer server;
	private final TransferAction action = new TransferAction();

	@BeforeClass
	public static void startStandIn() throws Exception {
		server = StubServer.start();
	}

	@After
	public void restore() {
		server.restore();
	}

	/**
	 * Builds an unsigned request with a fixed amount of 12.5; password and track data are added
	 * only by the logging test.
	 */
	private ServiceTransferAccountsRealtimeRequest transfer(String serialNum) {
		ServiceTransferAccountsRealtimeRequest req = new ServiceTransferAccountsRealtimeRequest();
		req.setVersion("v1.2");
		req.setTrade_type("4");
		req.setSerialNum(serialNum);
		req.setCardholder("张三");
		req.setBankaccount("6200000000000000");
		req.setAccountType("02");
		req.setPayprice(new BigDecimal("12.5"));
		req.setCardType("1");
		req.setReceive_cardholder("李四");
		req.setReceive_bankaccount("6200000000000000000");
		req.setReceive_bank_name("宁波银行");
		req.setMerchant_id("MERCHANT_ID");
		return req;
	}

	/**
	 * Today's date as bizDate, so the transfer made moments before in the same run counts as the
	 * same business day.
	 */
	private TransferBaseResponse query(String serialNum) {
		QueryTransferResultRealtimeRequest req = new QueryTransferResultRealtimeRequest();
		req.setVersion("v1.2");
		req.setBizDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		req.setSerialNum(serialNum);
		req.setMerchant_id("MERCHANT_ID");
		return action.queryTransferResultRealtime(req, PbcGateway.KEY);
	}

	@Test
	public void transferIsDoneAndTheQueryAnswersFromItsRecord() {
		String serialNum = "T" + System.nanoTime();
		TransferBaseResponse res = action.serviceTransferAccountRealtime(transfer(serialNum), PbcGateway.KEY);
		assertEquals("00", res.getStatus());
		assertEquals("转账成功", res.getResult_msg());
		assertTrue(res.getResult(), res.getResult().startsWith("PBC"));

		TransferBaseResponse q = query(serialNum);
		assertEquals("00", q.getStatus());
		assertEquals("SUCCESS", q.getResult());
		// The query links back to the transfer through original_pay_id, which must equal the
		// PBC-prefixed result the transfer returned.
		assertEquals(res.getResult(), q.getOriginal_pay_id());
	}

	@Test
	public void testProgramsTransferIsDone() {
		// Runs the util Test program's own transfer, which sends with its own values, and checks
		// only that it succeeds.
		TransferBaseResponse res = com.meldavo.pbcTransfer.util.Test.serviceTransferAccountRealtime();
		assertEquals("00", res.getStatus());
	}

	@Test
	public void wrongKeyAndUnknownSerialNumAreRefused() {
		// A wrong key reaches the gateway and is refused with status 99; an unknown serial number
		// gets the same status with a different message.
		TransferBaseResponse bad = action.serviceTransferAccountRealtime(transfer("T" + System.nanoTime()), "not-the-key");
		assertEquals("99", bad.getStatus());
		assertEquals("签名错误", bad.getResult_msg());

		TransferBaseResponse unknown = query("T" + System.nanoTime());
		assertEquals("99", unknown.getStatus());
		assertEquals("交易不存在", unknown.getResult_msg());
	}

	@Test
	public void noReplyAndLocalFaultsGiveTheLocalStatus() {
		// Status 01 marks a communication failure, while a null key gives 02, a local fault on the
		// calling side and not a refusal from the gateway.
		server.drop("gateway.example", "/QS_wallet/");
		TransferBaseResponse io = action.serviceTransferAccountRealtime(transfer("T" + System.nanoTime()), PbcGateway.KEY);
		assertEquals("01", io.getStatus());
		assertEquals("通讯异常", io.getResult());

		TransferBaseResponse other = action.serviceTransferAccountRealtime(transfer("T" + System.nanoTime()), null);
		assertEquals("02", other.getStatus());
		assertEquals("服务器异常", other.getResult());
	}

	@Test
	public void passwordAndCardDataStayOutOfTheLog() {
		ServiceTransferAccountsRealtimeRequest req = transfer("T" + System.nanoTime());
		req.setPassword("MTIzNDU2Pw");
		req.setTrack35("6200000000000000D29112010000");
		req.setTrack55("9FCF34617F927A9EF852");
		req.setExpireDate("2911");
		TransferBaseResponse[] res = new TransferBaseResponse[1];
		// The lambda cannot assign a local variable, so the result goes out through a one-element
		// array.
		String log = printed(() -> res[0] = action.serviceTransferAccountRealtime(req, PbcGateway.KEY));
		assertEquals("00", res[0].getStatus());
		// the serial number, sign and pay id are logged as they are, and may hold the expiry's digits
		log = log.replace(req.getSerialNum(), "").replace(req.getSign(), "").replace(res[0].getResult(), "");
		// Each of the four sensitive values set above must be missing from what remains of the
		// log.
		for (String secret : new String[] { "MTIzNDU2Pw", "6200000000000000D29112010000", "9FCF34617F927A9EF852", "2911" }) {
			assertFalse(secret, log.contains(secret));
		}
	}

	@Test
	public void aLargeAmountIsSentToTheCent() {
		ServiceTransferAccountsRealtimeRequest req = transfer("T" + System.nanoTime());
		req.setPayprice(new BigDecimal("1234567.89"));
		TransferBaseResponse[] res = new TransferBaseResponse[1];
		String log = printed(() -> res[0] = action.serviceTransferAccountRealtime(req, PbcGateway.KEY));
		assertEquals("00", res[0].getStatus());
		// The amount must appear in the logged JSON exactly as given, with both decimal places.
		assertTrue(log, log.contains("\"payprice\":\"1234567.89\""));
	}
}
