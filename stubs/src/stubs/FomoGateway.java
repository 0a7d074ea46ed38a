package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the FomoPay gateway, at https://localhost/fomopay/ (FomoPay has no fixed address:
 * the client's URL setters point at it): barcode pay, query, void, QR/URL order and refund of a
 * QR order. Requests are form posts, not URL-encoded, with signature = hex sha-256 of the sorted
 * fields k=v&amp;... + "&amp;shared_key=" + API key. Replies are JSON result ("0" accepted) /
 * reason and the call's fields. Orders live in memory; a QR order is paid when its url is opened.
 */
public class FomoGateway {

	/** the API key this stand-in checks signatures with */
	public static final String API_KEY = "fomo-api-key";
	/** the buyer's balance: a larger barcode payment is declined (further_action_required -1) */
	public static final BigDecimal BALANCE = new BigDecimal("1000.00");
	public static final String BASE = "https://localhost/fomopay/";

	private static final String PAY_PATH = "/fomopay/pay/";

	/** merchant/transaction -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

	static class Order {
		BigDecimal price;
		BigDecimal refunded = BigDecimal.ZERO;
		/** return_code: 0 paid, -1 failed or voided, 1 awaiting payment (QR) */
		String returnCode;
		boolean qr;
		String paymentId;
	}

	public void register(StubServer server) {
		server.route("localhost", "/fomopay/bsc", ex -> answer(ex, this::barcodePay, "auth_code", "price"));
		server.route("localhost", "/fomopay/query", ex -> answer(ex, this::query));
		server.route("localhost", "/fomopay/void", ex -> answer(ex, this::voidPay));
		server.route("localhost", "/fomopay/csb", ex -> answer(ex, this::qrOrder, "price", "currency_code"));
		server.route("localhost", "/fomopay/refund", ex -> answer(ex, this::refund, "price"));
		server.route("localhost", PAY_PATH, this::payPage);
	}

	interface Action {
		JSONObject run(Map<String, String> p, String id);
	}

	private void answer(HttpExchange ex, Action action, String... required) throws IOException {
		Map<String, String> p = StubServer.pairs(StubServer.body(ex, "UTF-8"));
		String link = StubServer.sortedLink(p, "signature") + "&shared_key=" + API_KEY;
		JSONObject reply;
		if (!StubServer.digest("SHA-256", link, "UTF-8").equals(p.get("signature"))) {
			reply = refuse("signature mismatch");
		} else if (!p.keySet().containsAll(Arrays.asList("merchant", "transaction", "nonce"))
				|| !p.keySet().containsAll(Arrays.asList(required))) {
			reply = refuse("missing parameter");
		} else {
			reply = action.run(p, p.get("merchant") + "/" + p.get("transaction"));
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private Order newOrder(Map<String, String> p, String id) {
		Order order = new Order();
		try {
			order.price = new BigDecimal(p.get("price"));
		} catch (NumberFormatException e) {
			return null;
		}
		order.paymentId = String.valueOf(System.nanoTime());
		if (order.price.signum() <= 0 || orders.putIfAbsent(id, order) != null) {
			return null;
		}
		return order;
	}

	private JSONObject barcodePay(Map<String, String> p, String id) {
		if (!p.get("auth_code").matches("\\d{18}")) {
			return refuse("invalid auth_code");
		}
		Order order = newOrder(p, id);
		if (order == null) {
			return refuse("duplicate transaction or invalid price");
		}
		boolean declined = order.price.compareTo(BALANCE) > 0;
		order.returnCode = declined ? "-1" : "0";
		JSONObject json = ok(declined ? "declined: insufficient balance" : "");
		json.put("further_action_required", order.returnCode);
		json.put("payment_id", order.paymentId);
		if ("0".equals(order.returnCode)) {
			json.put("cash_amount", order.price.toPlainString());
			json.put("cash_currency", p.get("currency_code"));
		}
		return json;
	}

	private JSONObject query(Map<String, String> p, String id) {
		Order order = orders.get(id);
		if (order == null) {
			return refuse("transaction not found");
		}
		JSONObject json = ok("");
		json.put("return_code", order.returnCode);
		json.put("payment_id", order.paymentId);
		return json;
	}

	/** Voids a paid barcode payment. */
	private JSONObject voidPay(Map<String, String> p, String id) {
		Order order = orders.get(id);
		if (order == null || order.qr || !"0".equals(order.returnCode)) {
			return refuse("transaction cannot be voided");
		}
		order.returnCode = "-1";
		return ok("");
	}

	private JSONObject qrOrder(Map<String, String> p, String id) {
		Order order = newOrder(p, id);
		if (order == null) {
			return refuse("duplicate transaction or invalid price");
		}
		order.qr = true;
		order.returnCode = "1";
		JSONObject json = ok("");
		json.put("url", BASE + "pay/" + id);
		return json;
	}

	/** Refunds price of a paid QR order, up to what is left of it. */
	private JSONObject refund(Map<String, String> p, String id) {
		Order order = orders.get(id);
		BigDecimal amount;
		try {
			amount = new BigDecimal(p.get("price"));
		} catch (NumberFormatException e) {
			return refuse("invalid price");
		}
		if (order == null || !order.qr || !"0".equals(order.returnCode)) {
			return refuse("transaction cannot be refunded");
		}
		synchronized (order) {
			if (amount.signum() <= 0 || order.refunded.add(amount).compareTo(order.price) > 0) {
				return refuse("refund exceeds the paid amount");
			}
			order.refunded = order.refunded.add(amount);
		}
		return ok("");
	}

	/** The buyer opens the order's url and pays. */
	private void payPage(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(PAY_PATH.length()));
		if (order == null || !"1".equals(order.returnCode)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.returnCode = "0";
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	private static JSONObject ok(String reason) {
		JSONObject json = new JSONObject();
		json.put("result", "0");
		json.put("reason", reason);
		return json;
	}

	private static JSONObject refuse(String reason) {
		JSONObject json = new JSONObject();
		json.put("result", "1");
		json.put("reason", reason);
		return json;
	}
}
