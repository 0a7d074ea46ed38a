package stubs;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the Baifubao (Baidu wallet) servers (www.baifubao.com): barcode pay, QR order,
 * order query, cancel, refund and refund query. Requests are GETs whose query holds the
 * parameters, GBK URL-encoded where the client encodes them, with
 * sign = md5(sorted k=v&amp;... + "&amp;key=" + key) over GBK bytes. Pay, QR and query answer JSON
 * ret / msg / content; cancel answers GBK XML err_no / err_msg, refund and refund query XML
 * ret_code. Orders live in memory; a QR order is paid when its code address is opened.
 */
public class BaiduGateway {

	/** the merchant key this stand-in checks signatures with */
	public static final String KEY = "baidu-merchant-key";
	/** barcode payments above this amount (fen) wait for the buyer's password (ret 69556) */
	public static final long PASSWORD_ABOVE = 100000;

	private static final String SCAN_PATH = "/o2o/0/scan/";

	/** sp_no/order_no -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

	static class Order {
		long amount;
		long refunded;
		/** pay_result: 1 awaiting payment, 2 paid, 10 cancelled */
		String payResult;
		String bfbOrderNo;
		final Set<String> refundNos = new HashSet<String>();
	}

	public void register(StubServer server) {
		String host = "www.baifubao.com";
		server.route(host, "/o2o/0/b2c/0/api/0/pay/0", ex -> json(ex, this::barcodePay));
		server.route(host, "/o2o/0/code/0/create/0", ex -> json(ex, this::qrOrder));
		server.route(host, "/o2o/0/b2c/0/api/0/query_trans/0", ex -> json(ex, this::query));
		server.route(host, "/api/0/cancel", this::cancel);
		server.route(host, "/api/0/refund", ex -> refundXml(ex, this::refund));
		server.route(host, "/api/0/refund/0/query", ex -> refundXml(ex, this::refundQuery));
		server.route(host, SCAN_PATH, this::scan);
	}

	interface Action<T> {
		T run(Map<String, String> p);
	}

	/** The query's parameters, or null when the sign is wrong; unsigned names are left out of it. */
	private static Map<String, String> signed(HttpExchange ex, String... unsigned) {
		Map<String, String> p = StubServer.formParams(ex.getRequestURI().getRawQuery(), "GBK");
		String[] leaveOut = new String[unsigned.length + 1];
		leaveOut[0] = "sign";
		System.arraycopy(unsigned, 0, leaveOut, 1, unsigned.length);
		String link = StubServer.sortedLink(p, leaveOut) + "&key=" + KEY;
		return StubServer.digest("MD5", link, "GBK").equals(p.get("sign")) ? p : null;
	}

	private static boolean missing(Map<String, String> p, String... names) {
		for (String name : names) {
			if (p.get(name) == null || p.get(name).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private Order order(Map<String, String> p) {
		return orders.get(p.get("sp_no") + "/" + p.get("order_no"));
	}

	// ---- JSON calls: pay, QR order, query ----

	private void json(HttpExchange ex, Action<JSONObject> action) throws IOException {
		Map<String, String> p = signed(ex, "code_type", "code_size", "output_type");
		JSONObject reply;
		if (p == null) {
			reply = ret("5804", "签名失败", null);
		} else if (missing(p, "sp_no", "order_no")) {
			reply = ret("5801", "缺少参数", null);
		} else {
			reply = action.run(p);
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private static JSONObject ret(String ret, String msg, Object content) {
		JSONObject json = new JSONObject();
		json.put("ret", ret);
		json.put("msg", msg);
		if (content != null) {
			json.put("content", content);
		}
		return json;
	}

	private Order newOrder(Map<String, String> p) {
		Order order = new Order();
		try {
			order.amount = Long.parseLong(p.get("total_amount"));
		} catch (NumberFormatException e) {
			return null;
		}
		order.bfbOrderNo = "BFB" + System.nanoTime();
		if (order.amount <= 0 || orders.putIfAbsent(p.get("sp_no") + "/" + p.get("order_no"), order) != null) {
			return null;
		}
		return order;
	}

	private JSONObject barcodePay(Map<String, String> p) {
		if (p.get("pay_code") == null || !p.get("pay_code").matches("\\d{18}")) {
			return ret("5802", "付款码无效", null);
		}
		Order order = newOrder(p);
		if (order == null) {
			return ret("5802", "订单号重复或金额错误", null);
		}
		JSONObject content = new JSONObject();
		content.put("order_no", p.get("order_no"));
		content.put("bfb_order_no", order.bfbOrderNo);
		if (order.amount > PASSWORD_ABOVE) {
			order.payResult = "1";
			return ret("69556", "用户支付中，请输入支付密码", content);
		}
		order.payResult = "2";
		return ret("0", "", content);
	}

	private JSONObject qrOrder(Map<String, String> p) {
		Order order = newOrder(p);
		if (order == null) {
			return ret("5802", "订单号重复或金额错误", null);
		}
		order.payResult = "1";
		return ret("0", "", "https://www.baifubao.com" + SCAN_PATH + p.get("sp_no") + "/" + p.get("order_no"));
	}

	private JSONObject query(Map<String, String> p) {
		Order order = order(p);
		if (order == null) {
			return ret("5802", "订单不存在", null);
		}
		JSONObject content = new JSONObject();
		content.put("order_no", p.get("order_no"));
		content.put("bfb_order_no", order.bfbOrderNo);
		content.put("pay_result", order.payResult);
		if ("10".equals(order.payResult)) {
			content.put("pay_err_info", "订单已撤销");
		}
		return ret("0", "", content);
	}

	/** The buyer scans the QR code and pays the order behind it. */
	private void scan(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(SCAN_PATH.length()));
		if (order == null || !"1".equals(order.payResult)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.payResult = "2";
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	// ---- XML calls: cancel, refund, refund query ----

	/** Cancels an unpaid order; a paid one answers err_no 104 (to be refunded instead). */
	private void cancel(HttpExchange ex) throws IOException {
		Map<String, String> p = signed(ex);
		String errNo;
		String errMsg;
		Order order = p == null ? null : order(p);
		if (p == null) {
			errNo = "5804";
			errMsg = "签名失败";
		} else if (order == null) {
			errNo = "5802";
			errMsg = "订单不存在";
		} else if ("2".equals(order.payResult)) {
			errNo = "104";
			errMsg = "订单已支付，不能撤销";
		} else {
			order.payResult = "10";
			errNo = "0";
			errMsg = "撤销成功";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"gbk\"?><response><err_no>" + errNo + "</err_no><err_msg>"
				+ errMsg + "</err_msg></response>";
		StubServer.reply(ex, 200, "text/xml", xml, "GBK");
	}

	private void refundXml(HttpExchange ex, Action<String> action) throws IOException {
		Map<String, String> p = signed(ex);
		String retCode = p == null ? "5804" : missing(p, "sp_no", "order_no") ? "5801" : action.run(p);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><sp_no>" + (p == null ? "" : p.get("sp_no"))
				+ "</sp_no><order_no>" + (p == null ? "" : p.get("order_no")) + "</order_no><ret_code>" + retCode
				+ "</ret_code></response>";
		StubServer.reply(ex, 200, "text/xml", xml, "UTF-8");
	}

	/** ret_code 1 refunded, else the code of the refund table (2 no such trade, 4 amount, ...). */
	private String refund(Map<String, String> p) {
		if (missing(p, "cashback_amount", "sp_refund_no")) {
			return "5801";
		}
		Order order = order(p);
		if (order == null) {
			return "2";
		}
		long amount;
		try {
			amount = Long.parseLong(p.get("cashback_amount"));
		} catch (NumberFormatException e) {
			return "4";
		}
		synchronized (order) {
			if (!"2".equals(order.payResult)) {
				return "5";
			}
			if (amount <= 0 || order.refunded + amount > order.amount) {
				return "4";
			}
			if (!order.refundNos.add(p.get("sp_refund_no"))) {
				return "14";
			}
			order.refunded += amount;
		}
		return "1";
	}

	/** ret_code 1 refunded in full, 2 in part, 5809 no refund. */
	private String refundQuery(Map<String, String> p) {
		Order order = order(p);
		if (order == null || order.refunded == 0) {
			return "5809";
		}
		return order.refunded == order.amount ? "1" : "2";
	}
}
