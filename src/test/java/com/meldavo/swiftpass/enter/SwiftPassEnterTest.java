/*
 * Registers merchants through SwiftPassEnter's static enter against a StubServer and checks the
 * replies for a new entry, a repeated entry, an empty field and a bad key. request gives each call
 * a unique merchant name, so repeating the same request object is what triggers the
 * already-entered reply. openToPort443 counts established client connections from /proc, so the
 * connection test can only run where those files exist.
 */
package com.meldavo.swiftpass.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Stream;

import com.meldavo.swiftpass.request.SwiftPassEnterRequest;
import com.meldavo.swiftpass.response.SwiftPassEnterResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StubServer;
import stubs.SwiftPassGateway;

/**
 * Merchant entry through {@link SwiftPassEnter} against the SwiftPass stand-in (pay.swiftpass.cn).
 */
public class SwiftPassEnterTest {

	/**
	 * Every call goes to this HTTPS URL, which the StubServer answers.
	 */
	private static final String URL = "https://pay.swiftpass.cn/mch/enter";

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The returned server is not kept because no test here drops a route.
		StubServer.start();
	}

	private static SwiftPassEnterRequest request() {
		SwiftPassEnterRequest req = new SwiftPassEnterRequest();
		req.setMchtId(SwiftPassGateway.MCH_ID);
		// The nanoTime suffix keeps merchant names unique across runs; reusing the same request is
		// what makes the second call a repeat.
		req.setMchtName("测试商户" + System.nanoTime());
		req.setMchtStname("测试");
		req.setServicePhone("4008000000");
		req.setContact("张三");
		req.setIdNo("110101199001011234");
		req.setContactEmail("a@b.cn");
		req.setBankName(new SwiftPassEnterRequest.BankName("6222020200000000000", "张三"));
		req.setProvince("广东");
		req.setCity("深圳");
		req.setArea("南山");
		// The address holds <, > and &, which have special meaning in markup and query strings,
		// and the entry must still succeed with them.
		req.setAddress("科技园 <1> & 2 号");
		return req;
	}

	@Test
	public void enterGivesANewMerchantIdOnce() {
		SwiftPassEnterRequest req = request();
		SwiftPassEnterResponse res = SwiftPassEnter.enter(req, SwiftPassGateway.KEY, URL);
		assertEquals("0", res.getStatus());
		assertEquals("0", res.getResult_code());
		assertNotEquals(SwiftPassGateway.MCH_ID, res.getMch_id());

		SwiftPassEnterResponse again = SwiftPassEnter.enter(req, SwiftPassGateway.KEY, URL);
		assertEquals("1", again.getResult_code());
		assertEquals("商户已入驻", again.getErr_msg());
	}

	/** client ends of the open TCP connections (state 01, ESTABLISHED) to port 443 */
	private static long openToPort443() throws Exception {
		// In /proc/net/tcp lines the third field is the remote address, 01BB is port 443 in hex
		// and 01 is the established state, so each matching line is one open connection to a
		// remote port 443.
		return Stream.of("/proc/net/tcp", "/proc/net/tcp6").flatMap(SwiftPassEnterTest::lines)
				.filter(line -> line.matches("\\s*\\d+: \\S+ \\S+:01BB 01 .*")).count();
	}

	/**
	 * Wraps the checked IOException so this method can be used inside flatMap; a missing file
	 * fails the test.
	 */
	private static Stream<String> lines(String file) {
		try {
			return Files.readAllLines(Paths.get(file)).stream();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Test
	public void enterLeavesNoConnectionOpen() throws Exception {
		long before = openToPort443();
		assertEquals("0", SwiftPassEnter.enter(request(), SwiftPassGateway.KEY, URL).getResult_code());
		// idle connections left by other tests may close meanwhile: no more than before
		assertTrue(openToPort443() <= before);
	}

	@Test
	public void emptyFieldOrBadKeyIsRefused() {
		SwiftPassEnterRequest req = request();
		// An empty city is refused with a message, and the reply still carries the merchant id
		// that was sent.
		req.setCity("");
		SwiftPassEnterResponse res = SwiftPassEnter.enter(req, SwiftPassGateway.KEY, URL);
		assertEquals("city cannot be null!", res.getMessage());
		assertEquals(SwiftPassGateway.MCH_ID, res.getMch_id());

		SwiftPassEnterResponse badKey = SwiftPassEnter.enter(request(), "not-the-key", URL);
		assertEquals("400", badKey.getStatus());
		assertEquals("签名错误", badKey.getMessage());
	}
}
