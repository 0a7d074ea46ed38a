package stubs;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the BestPay (翼支付) web pay gateway (webpaywg.bestpay.com.cn): barcode pay,
 * order query and refund. Requests are URL-encoded form posts whose mac is the upper-case
 * md5 of the fields sorted by name as NAME=value&amp;... + "&amp;KEY=" + key. Replies are JSON
 * success / errorMsg / result; the result of pay and query carries sign = upper md5 of
 * MERCHANTID=..&amp;ORDERNO=..&amp;ORDERREQNO=..&amp;ORDERDATE=..&amp;OURTRANSNO=..&amp;TRANSAMT=..
 * &amp;TRANSSTATUS=..&amp;ENCODETYPE=..&amp;KEY=key. Orders live in memory.
 */
public class BestPayGateway {

	/** the merchant key this stand-in checks macs and signs results with */
	public static final String KEY = "bestpay-merchant-key";
	/** the buyer's balance (fen): a larger payment fails with transStatus C */
	public static final long BALANCE = 100000;

	/** merchantId/orderNo -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

	static class Order {
		String orderReqNo;
		String orderDate;
		long amount;
		long refunded;
		/** B paid, C failed */
		String transStatus;
		String ourTransNo;
		final Set<String> refundReqNos = new HashSet<String>();
	}

	public void register(StubServer server) {
		String host = "webpaywg.bestpay.com.cn";
		server.route(host, "/barcode/placeOrder", ex -> answer(ex, this::placeOrder, "barcode", "orderNo",
				"orderReqNo", "orderDate", "transAmt"));
		server.route(host, "/query/queryOrder", ex -> answer(ex, this::query, "orderNo"));
		server.route(host, "/refund/commonRefund",
				ex -> answer(ex, this::refund, "oldOrderNo", "refundReqNo", "transAmt"));
	}

	interface Action {
		JSONObject run(Map<String, String> p);
	}

	private void answer(HttpExchange ex, Action action, String... required) throws IOException {
		Map<String, String> p = StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8");
		StringBuilder mac = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
			if (!"mac".equals(e.getKey())) {
				mac.append(e.getKey().toUpperCase()).append('=').append(e.getValue()).append('&');
			}
		}
		String expected = StubServer.digest("MD5", mac + "KEY=" + KEY, "UTF-8").toUpperCase();
		JSONObject reply;
		if (!expected.equals(p.get("mac"))) {
			reply = fail("mac校验失败");
		} else if (p.get("merchantId") == null || !p.keySet().containsAll(Arrays.asList(required))) {
			reply = fail("必填参数为空");
		} else {
			reply = action.run(p);
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private JSONObject placeOrder(Map<String, String> p) {
		if (!p.get("barcode").matches("51\\d{16}")) {
			return fail("付款码无效");
		}
		Order order = new Order();
		try {
			order.amount = Long.parseLong(p.get("transAmt"));
		} catch (NumberFormatException e) {
			return fail("交易金额错误");
		}
		order.orderReqNo = p.get("orderReqNo");
		order.orderDate = p.get("orderDate");
		order.ourTransNo = "BP" + System.nanoTime();
		// Any amount above the fixed BALANCE fails with C in this stub, whoever the buyer is; the
		// real gateway decides from the buyer's own account.
		order.transStatus = order.amount > BALANCE ? "C" : "B";
		if (order.amount <= 0 || orders.putIfAbsent(p.get("merchantId") + "/" + p.get("orderNo"), order) != null) {
			return fail("订单号重复或金额错误");
		}
		return ok(result(p.get("merchantId"), p.get("orderNo"), order));
	}

	private JSONObject query(Map<String, String> p) {
		Order order = orders.get(p.get("merchantId") + "/" + p.get("orderNo"));
		if (order == null) {
			return fail("订单不存在");
		}
		JSONObject result = result(p.get("merchantId"), p.get("orderNo"), order);
		if (order.refunded > 0) {
			// 1 全额退款 2 部分退款
			result.put("refundFlag", order.refunded == order.amount ? "1" : "2");
		}
		return ok(result);
	}

	private JSONObject refund(Map<String, String> p) {
		Order order = orders.get(p.get("merchantId") + "/" + p.get("oldOrderNo"));
		if (order == null) {
			return fail("原订单不存在");
		}
		long amount;
		try {
			amount = Long.parseLong(p.get("transAmt"));
		} catch (NumberFormatException e) {
			return fail("退款金额错误");
		}
		synchronized (order) {
			if (!"B".equals(order.transStatus)) {
				return fail("原订单未支付成功");
			}
			if (amount <= 0 || order.refunded + amount > order.amount) {
				return fail("退款金额超过可退金额");
			}
			if (!order.refundReqNos.add(p.get("refundReqNo"))) {
				return fail("退款流水号重复");
			}
			order.refunded += amount;
		}
		JSONObject result = new JSONObject();
		result.put("merchantId", p.get("merchantId"));
		result.put("oldOrderNo", p.get("oldOrderNo"));
		result.put("refundReqNo", p.get("refundReqNo"));
		result.put("transAmt", p.get("transAmt"));
		return ok(result);
	}

	/** The signed result of an order. */
	private static JSONObject result(String merchantId, String orderNo, Order order) {
		JSONObject result = new JSONObject();
		result.put("merchantId", merchantId);
		result.put("orderNo", orderNo);
		result.put("orderReqNo", order.orderReqNo);
		result.put("orderDate", order.orderDate);
		result.put("ourTransNo", order.ourTransNo);
		result.put("transAmt", String.valueOf(order.amount));
		result.put("transStatus", order.transStatus);
		result.put("encodeType", "1");
		String text = "MERCHANTID=" + merchantId + "&ORDERNO=" + orderNo + "&ORDERREQNO=" + order.orderReqNo
				+ "&ORDERDATE=" + order.orderDate + "&OURTRANSNO=" + order.ourTransNo + "&TRANSAMT=" + order.amount
				+ "&TRANSSTATUS=" + order.transStatus + "&ENCODETYPE=1&KEY=" + KEY;
		result.put("sign", StubServer.digest("MD5", text, "UTF-8").toUpperCase());
		return result;
	}

	private static JSONObject ok(JSONObject result) {
		JSONObject json = new JSONObject();
		json.put("success", true);
		json.put("result", result);
		return json;
	}

	private static JSONObject fail(String errorMsg) {
		JSONObject json = new JSONObject();
		json.put("success", false);
		json.put("errorMsg", errorMsg);
		return json;
	}
}
