package stubs;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the XL scan-pay server (showmoney.cn/scanpay/unified, HTTP and HTTPS): one JSON
 * endpoint where busicd picks the operation (PAUT QR pay, PURC barcode pay, INQY query, VOID
 * reversal, REFD refund, CANC cancel). sign = md5(sorted non-empty k=v&... without sign + key) on
 * the request and on the reply, which is text/plain JSON echoing the request with txndir "A",
 * respcd and errorDetail. respcd: 00 done, 09 waiting for the buyer, 12 not allowed in the
 * order's state, 13 amount over the rest, 14 bad buyer code, 19 order number taken, 25 order
 * unknown, 30 field missing or busicd unknown, A0 bad sign. A query answers the order's state.
 * Amounts are 12 digits in fen; orders live in memory.
 */
public class XlGateway {

	/** the merchant key this stand-in checks and signs with (the client's shipped default) */
	public static final String KEY = "YOUR_SIGN_KEY";

	private static final String[] BASE = { "busicd", "mchntid" };

	/** busicd -> the fields it needs besides BASE */
	private static final Map<String, String[]> NEEDS = Map.of(
			"PAUT", new String[] { "orderNum", "txamt", "chcd" },
			"PURC", new String[] { "orderNum", "txamt", "scanCodeId" },
			"INQY", new String[] { "origOrderNum" },
			"VOID", new String[] { "origOrderNum", "orderNum" },
			"REFD", new String[] { "origOrderNum", "orderNum", "txamt" },
			"CANC", new String[] { "origOrderNum", "orderNum" });

	/** mchntid/orderNum -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

	static class Order {
		long amount;
		long refunded;
		/** what a query answers */
		String respcd;
		String detail;
		String channelOrderNum = "XL" + System.nanoTime();
	}

	public void register(StubServer server) {
		server.route("showmoney.cn", "/scanpay/unified", this::answer);
	}

	private void answer(HttpExchange ex) throws IOException {
		JSONObject req = JSONObject.fromObject(StubServer.body(ex, "UTF-8"));
		JSONObject reply = JSONObject.fromObject(req);
		reply.remove("sign");
		reply.remove("scanCodeId");
		reply.put("txndir", "A");
		String busicd = req.optString("busicd");
		String missing = StubServer.firstEmpty(req, BASE, NEEDS.getOrDefault(busicd, new String[0]));
		String merchant = req.optString("mchntid") + "/";
		Order order = orders.get(merchant + req.optString("origOrderNum"));
		if (!StubServer.jsonMd5Sign(req, "sign", KEY).equals(req.optString("sign"))) {
			result(reply, "A0", "签名错误");
		} else if (missing != null || !NEEDS.containsKey(busicd)) {
			result(reply, "30", missing != null ? "缺少字段 " + missing : "交易代码错误");
		} else if (busicd.equals("PAUT") || busicd.equals("PURC")) {
			pay(req, merchant, reply);
		} else if (order == null) {
			result(reply, "25", "订单不存在");
		} else {
			synchronized (order) {
				change(order, busicd, req, reply);
			}
			reply.put("channelOrderNum", order.channelOrderNum);
		}
		reply.put("sign", StubServer.jsonMd5Sign(reply, "sign", KEY));
		StubServer.reply(ex, 200, "text/plain", reply.toString(), "UTF-8");
	}

	/** QR pay opens an order that waits for the buyer; barcode pay takes a valid code and is paid. */
	private void pay(JSONObject req, String merchant, JSONObject reply) {
		boolean barcode = req.getString("busicd").equals("PURC");
		if (barcode && !req.getString("scanCodeId").matches("\\d{18}")) {
			result(reply, "14", "无效条码");
			return;
		}
		Order order = new Order();
		order.amount = amount(req.getString("txamt"));
		if (order.amount <= 0) {
			result(reply, "13", "金额错误");
			return;
		}
		if (orders.putIfAbsent(merchant + req.getString("orderNum"), order) != null) {
			result(reply, "19", "订单号重复");
			return;
		}
		state(order, barcode ? "00" : "09", barcode ? "成功" : "等待支付");
		result(reply, order.respcd, order.detail);
		reply.put("channelOrderNum", order.channelOrderNum);
		if (!barcode) {
			reply.put("qrcode", "https://showmoney.cn/qr/" + order.channelOrderNum);
		}
	}

	/** query, reversal, refund or cancel of a known order */
	private void change(Order order, String busicd, JSONObject req, JSONObject reply) {
		if (busicd.equals("INQY")) {
			result(reply, order.respcd, order.detail);
			reply.put("txamt", String.format("%012d", order.amount));
		} else if (busicd.equals("REFD")) {
			long amount = amount(req.getString("txamt"));
			if (!order.respcd.equals("00")) {
				result(reply, "12", "原交易未成功");
			} else if (amount <= 0 || order.refunded + amount > order.amount) {
				result(reply, "13", "退款金额超限");
			} else {
				order.refunded += amount;
				result(reply, "00", "退款成功");
			}
		} else if (order.respcd.equals("12") || (busicd.equals("VOID") && order.refunded > 0)) {
			result(reply, "12", "交易不可撤销");
		} else {
			state(order, "12", busicd.equals("VOID") ? "交易已撤销" : "交易已关闭");
			result(reply, "00", "撤销成功");
		}
	}

	/** 12-digit amount in fen; 0 when it is not a number */
	private static long amount(String text) {
		return text.matches("\\d{1,12}") ? Long.parseLong(text) : 0;
	}

	private static void state(Order order, String respcd, String detail) {
		order.respcd = respcd;
		order.detail = detail;
	}

	private static void result(JSONObject reply, String respcd, String detail) {
		reply.put("respcd", respcd);
		reply.put("errorDetail", detail);
	}
}
