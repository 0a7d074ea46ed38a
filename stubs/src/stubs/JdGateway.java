/*
 * Every route except scan goes through answer. answer checks the MD5 sign over the sorted pairs
 * and requires merchant_no and order_no, then runs one action against the shared orders map, keyed
 * merchant_no/order_no. newOrder turns away an amount that is not a number or is not positive, and
 * a key already in use. A QR order has to exist before scan, query or refund can find it. A refund
 * is taken only on status 2 or 5 and only up to the amount paid; a refused refund still answers
 * is_success Y, with status 1.
 */
package stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the JD payment servers (pcplatform.jdpay.com, payscc.jdpay.com): QR order,
 * barcode pay, order query and refund. Requests are form posts of sorted k=v pairs with
 * sign = md5(link + key); replies are JSON is_success / fail_reason / data, unsigned.
 * Orders live in memory; a QR order is paid when its qrcode address is opened (GET).
 */
public class JdGateway {

	/** the merchant key this stand-in checks signatures with */
	public static final String KEY = "jd-merchant-key";

	private static final String QR_PATH = "/qr/";

	/** merchant_no/order_no -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

	static class Order {
		long amount;
		long refunded;
		/** 0 created, 1 processing, 2 paid, 3 failed, 4 refunding, 5 refunded, 6 refund failed */
		String status;
		String tradeNo;
	}

	public void register(StubServer server) {
		server.route("payscc.jdpay.com", "/req/code", ex -> answer(ex, this::qrOrder));
		server.route("pcplatform.jdpay.com", "/api/pay", ex -> answer(ex, this::barcodePay));
		server.route("payscc.jdpay.com", "/order/query", ex -> answer(ex, this::query));
		server.route("payscc.jdpay.com", "/order/refund", ex -> answer(ex, this::refund));
		server.route("payscc.jdpay.com", QR_PATH, this::scan);
	}

	interface Action {
		JSONObject run(Map<String, String> p);
	}

	private void answer(HttpExchange ex, Action action) throws IOException {
		Map<String, String> p = StubServer.pairs(StubServer.body(ex, "UTF-8"));
		String expected = StubServer.digest("MD5", StubServer.sortedLink(p, "sign") + KEY, "UTF-8");
		JSONObject reply;
		if (!expected.equals(p.get("sign"))) {
			reply = fail("签名错误");
		} else if (isEmpty(p.get("merchant_no")) || isEmpty(p.get("order_no"))) {
			reply = fail("参数不完整");
		} else {
			reply = action.run(p);
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private JSONObject qrOrder(Map<String, String> p) {
		String id = p.get("merchant_no") + "/" + p.get("order_no");
		Order order = newOrder(id, p.get("amount"));
		if (order == null) {
			return fail("订单号重复或金额错误");
		}
		order.status = "0";
		JSONObject data = new JSONObject();
		data.put("qrcode", "https://payscc.jdpay.com" + QR_PATH + id);
		data.put("trade_no", order.tradeNo);
		return ok(data);
	}

	private JSONObject barcodePay(Map<String, String> p) {
		if (p.get("seed") == null || !p.get("seed").matches("\\d{18}")) {
			return fail("付款码无效");
		}
		Order order = newOrder(p.get("merchant_no") + "/" + p.get("order_no"), p.get("amount"));
		if (order == null) {
			return fail("订单号重复或金额错误");
		}
		order.status = "2";
		JSONObject data = new JSONObject();
		data.put("trade_no", order.tradeNo);
		return ok(data);
	}

	private JSONObject query(Map<String, String> p) {
		Order order = orders.get(p.get("merchant_no") + "/" + p.get("order_no"));
		if (order == null) {
			return fail("订单不存在");
		}
		JSONObject data = new JSONObject();
		data.put("status", order.status);
		data.put("trade_no", order.tradeNo);
		return ok(data);
	}

	private JSONObject refund(Map<String, String> p) {
		Order order = orders.get(p.get("merchant_no") + "/" + p.get("order_no"));
		if (order == null) {
			return fail("订单不存在");
		}
		long amount;
		try {
			amount = Long.parseLong(p.get("amount"));
		} catch (NumberFormatException e) {
			return fail("退款金额错误");
		}
		JSONObject data = new JSONObject();
		synchronized (order) {
			boolean paid = "2".equals(order.status) || "5".equals(order.status);
			if (!paid || amount <= 0 || order.refunded + amount > order.amount) {
				data.put("status", 1);
			} else {
				order.refunded += amount;
				order.status = "5";
				data.put("status", 0);
			}
		}
		return ok(data);
	}

	/** The buyer opens the QR code and pays the order behind it. */
	private void scan(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(QR_PATH.length()));
		if (order == null || !"0".equals(order.status)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.status = "2";
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	private Order newOrder(String id, String amount) {
		Order order = new Order();
		try {
			order.amount = Long.parseLong(amount);
		} catch (NumberFormatException e) {
			return null;
		}
		order.tradeNo = "JD" + System.nanoTime();
		if (order.amount <= 0 || orders.putIfAbsent(id, order) != null) {
			return null;
		}
		return order;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static JSONObject ok(JSONObject data) {
		JSONObject json = new JSONObject();
		json.put("is_success", "Y");
		json.put("data", data);
		return json;
	}

	private static JSONObject fail(String reason) {
		JSONObject json = new JSONObject();
		json.put("is_success", "N");
		json.put("fail_reason", reason);
		return json;
	}
}
