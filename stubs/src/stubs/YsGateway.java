package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the YS payment platform (https://ss-platform-test.payment.example/api): one JSON
 * endpoint where TxnType picks the operation (1 QR pay, 2 barcode pay, 3 reversal, 4 refund,
 * 5 sale query, 6 refund query). Sign = md5(sorted non-empty k=v&... without Sign + key) on the
 * request and on the reply. RespCode: 00 done, XX refused (bad Sign, missing field, declined),
 * 25 original transaction unknown; a sale query answers the sale's state (00 paid, 01 waiting
 * for the buyer, XX reversed). Orders and refunds live in memory.
 */
public class YsGateway {

	/** the merchant key this stand-in checks and signs with (the client's shipped default) */
	public static final String KEY = "YOUR_SIGN_KEY";

	private static final String[] ECHO = { "TxnType", "PartnerID", "ChannelID", "MerchantID" };

	/** TxnType -> the fields it needs besides ECHO */
	private static final Map<String, String[]> NEEDS = Map.of(
			"1", new String[] { "MerchantTxnNo", "TxnAmt" },
			"2", new String[] { "MerchantTxnNo", "TxnAmt", "QRCode" },
			"3", new String[] { "OrgTxnNo" },
			"4", new String[] { "RefundTxnNo", "OrgTxnNo", "RefundAmt" },
			"5", new String[] { "OrgTxnNo" },
			"6", new String[] { "OrgRefundTxnNo" });

	/** MerchantID/MerchantTxnNo -> sale */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	/** MerchantID/RefundTxnNo -> refunded amount */
	private final Map<String, BigDecimal> refunds = new ConcurrentHashMap<String, BigDecimal>();

	static class Order {
		BigDecimal amount;
		BigDecimal refunded = BigDecimal.ZERO;
		/** what a sale query answers */
		String code;
		String desc;
	}

	public void register(StubServer server) {
		server.route("ss-platform-test.payment.example", "/api", this::answer);
	}

	private void answer(HttpExchange ex) throws IOException {
		JSONObject req = JSONObject.fromObject(StubServer.body(ex, "UTF-8"));
		JSONObject reply = new JSONObject();
		for (String name : ECHO) {
			reply.put(name, req.optString(name));
		}
		String type = req.optString("TxnType");
		String missing = StubServer.firstEmpty(req, ECHO, NEEDS.getOrDefault(type, new String[0]));
		if (!StubServer.jsonMd5Sign(req, "Sign", KEY).equals(req.optString("Sign"))) {
			result(reply, "XX", "签名错误");
		} else if (!NEEDS.containsKey(type)) {
			result(reply, "XX", "交易类型错误");
		} else if (missing != null) {
			result(reply, "XX", "缺少字段 " + missing);
		} else {
			String merchant = req.getString("MerchantID") + "/";
			switch (type) {
			case "1":
			case "2":
				pay(req, merchant, reply);
				break;
			case "3":
				reverse(orders.get(merchant + req.getString("OrgTxnNo")), reply);
				break;
			case "4":
				refund(req, merchant, reply);
				break;
			case "5":
				query(orders.get(merchant + req.getString("OrgTxnNo")), reply);
				break;
			default:
				BigDecimal refunded = refunds.get(merchant + req.getString("OrgRefundTxnNo"));
				if (refunded == null) {
					result(reply, "25", "原交易不存在");
				} else {
					result(reply, "00", "退款成功");
					reply.put("RefundAmt", refunded.toPlainString());
				}
			}
			for (String name : new String[] { "MerchantTxnNo", "OrgTxnNo", "RefundTxnNo", "OrgRefundTxnNo" }) {
				if (req.has(name)) {
					reply.put(name, req.getString(name));
				}
			}
		}
		reply.put("Sign", StubServer.jsonMd5Sign(reply, "Sign", KEY));
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	/** QR pay opens a sale that waits for the buyer; barcode pay takes a valid code and is paid. */
	private void pay(JSONObject req, String merchant, JSONObject reply) {
		boolean barcode = "2".equals(req.getString("TxnType"));
		if (barcode && !req.getString("QRCode").matches("\\d{18}")) {
			result(reply, "XX", "付款码无效");
			return;
		}
		Order order = new Order();
		order.amount = amount(req.getString("TxnAmt"));
		if (order.amount == null || orders.putIfAbsent(merchant + req.getString("MerchantTxnNo"), order) != null) {
			result(reply, "XX", "订单号重复或金额错误");
			return;
		}
		order.code = barcode ? "00" : "01";
		order.desc = barcode ? "支付成功" : "等待支付";
		result(reply, "00", barcode ? "支付成功" : "下单成功");
		reply.put("TxnAmt", order.amount.toPlainString());
		if (!barcode) {
			reply.put("QRCode", "https://ss-platform-test.payment.example/qr/" + merchant
					+ req.getString("MerchantTxnNo"));
		}
	}

	private void reverse(Order order, JSONObject reply) {
		if (order == null) {
			result(reply, "25", "原交易不存在");
			return;
		}
		synchronized (order) {
			if ("XX".equals(order.code) || order.refunded.signum() > 0) {
				result(reply, "XX", "交易不可冲正");
				return;
			}
			order.code = "XX";
			order.desc = "交易已冲正";
		}
		result(reply, "00", "冲正成功");
	}

	private void refund(JSONObject req, String merchant, JSONObject reply) {
		Order order = orders.get(merchant + req.getString("OrgTxnNo"));
		BigDecimal amount = amount(req.getString("RefundAmt"));
		if (order == null) {
			result(reply, "25", "原交易不存在");
			return;
		}
		synchronized (order) {
			if (!"00".equals(order.code)) {
				result(reply, "XX", "原交易未支付");
			} else if (amount == null || order.refunded.add(amount).compareTo(order.amount) > 0) {
				result(reply, "XX", "退款金额超限");
			} else if (refunds.putIfAbsent(merchant + req.getString("RefundTxnNo"), amount) != null) {
				result(reply, "XX", "退款单号重复");
			} else {
				order.refunded = order.refunded.add(amount);
				result(reply, "00", "退款成功");
				reply.put("RefundAmt", amount.toPlainString());
			}
		}
	}

	private void query(Order order, JSONObject reply) {
		if (order == null) {
			result(reply, "25", "原交易不存在");
			return;
		}
		result(reply, order.code, order.desc);
		reply.put("TxnAmt", order.amount.toPlainString());
	}

	/** a positive amount in yuan, e.g. "0.01", else null */
	private static BigDecimal amount(String text) {
		try {
			BigDecimal amount = new BigDecimal(text);
			return amount.signum() > 0 ? amount : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static void result(JSONObject reply, String code, String desc) {
		reply.put("RespCode", code);
		reply.put("RespDesc", desc);
	}
}
