/*
 * Serves signed XML pay requests from memory, after register has filled the service table and
 * routes; before that, every service name is unknown. answer checks the signature first, then
 * mch_id, then the service name, and only then runs the handler. Only a reply without a message
 * field gets a nonce and a sign. The three pay services book through newOrder, and refund, query
 * and scan look orders up in the static orders and refunds maps, which every instance shares.
 * Merchants are kept per instance.
 */
package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the WFT (SwiftPass) pay gateway, https://pay.swiftpass.cn/pay/gateway: one endpoint
 * where the service field picks QR pay, JS pay, barcode pay, order query, refund, refund query and
 * the merchant entry services (new, account bind, query). Requests and replies are &lt;xml&gt; with
 * sign = md5(sorted non-empty k=v&amp;... + "&amp;key=" + KEY), sign itself left out. A bad
 * signature, unknown merchant or missing field gets status 400 and a message, unsigned; everything
 * else is signed. Orders, refunds and merchants live in memory: a QR order is paid when its
 * code_url is opened (GET); a barcode pay over 1000 yuan waits for the payer's password
 * (need_query=Y); a refund stays PROCESSING until {@link #bankAnswersRefund} settles it.
 * Requests sent to /pay/tampered are served the same, but the reply is altered after signing, as a
 * man in the middle would.
 */
public class WftGateway {

	/** the merchant this stand-in knows, and its key */
	public static final String MCH_ID = "755437000006";
	public static final String KEY = "wft-merchant-key";

	private static final String HOST = "pay.swiftpass.cn";
	private static final String QR_PATH = "/qr/";
	private static final String APIS = "pay.weixin.native,pay.weixin.jspay,unified.trade.micropay";

	/** out_trade_no -> order; out_refund_no -> refund; merchantId -> merchant */
	private static final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	private static final Map<String, Refund> refunds = new ConcurrentHashMap<String, Refund>();
	private final Map<String, Map<String, String>> merchants = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
	private final Map<String, Service> services = new LinkedHashMap<String, Service>();

	static class Order {
		String outTradeNo;
		String transactionId;
		long amount;
		long refunded;
		/** NOTPAY, USERPAYING, SUCCESS, PAYERROR, REFUND */
		String state;
		final List<Refund> refunds = new ArrayList<Refund>();
	}

	static class Refund {
		String outRefundNo;
		String refundId;
		long fee;
		/** PROCESSING until the bank answers: SUCCESS, FAIL, NOTSURE or CHANGE */
		volatile String status = "PROCESSING";
	}

	interface Service {
		Map<String, String> run(Map<String, String> p);
	}

	public void register(StubServer server) {
		services.put("pay.weixin.native", this::qrPay);
		services.put("pay.alipay.native", this::qrPay);
		services.put("pay.weixin.jspay", this::jsPay);
		services.put("unified.trade.micropay", this::barcodePay);
		services.put("unified.trade.query", this::query);
		services.put("unified.trade.refund", this::refund);
		services.put("unified.trade.refundquery", this::refundQuery);
		services.put("unified.cms.store.new", this::enter);
		services.put("unified.cms.store.account", this::bind);
		services.put("unified.cms.store.query", this::enterQuery);
		server.route(HOST, "/pay/gateway", ex -> answer(ex, false));
		server.route(HOST, "/pay/tampered", ex -> answer(ex, true));
		server.route(HOST, QR_PATH, this::scan);
	}

	/** The bank's answer to a refund: SUCCESS, FAIL, NOTSURE or CHANGE (card no longer valid). */
	public static void bankAnswersRefund(String outRefundNo, String status) {
		refunds.get(outRefundNo).status = status;
	}

	private void answer(HttpExchange ex, boolean tamper) throws IOException {
		Map<String, String> p = StubServer.xmlFields(StubServer.body(ex, "UTF-8"));
		Service service = services.get(p.get("service"));
		Map<String, String> reply;
		if (!sign(p).equals(p.get("sign"))) {
			reply = error("签名错误");
		} else if (!MCH_ID.equals(p.get("mch_id"))) {
			reply = error("商户号不存在");
		} else if (service == null) {
			reply = error("不支持的服务 " + p.get("service"));
		} else {
			reply = service.run(p);
		}
		if (!reply.containsKey("message")) {
			reply.put("nonce_str", Long.toString(System.nanoTime(), 36));
			reply.put("sign", sign(reply));
			if (tamper) {
				reply.put("nonce_str", reply.get("nonce_str") + "0");
			}
		}
		StubServer.reply(ex, 200, "text/xml", StubServer.xml("xml", reply), "UTF-8");
	}

	private Map<String, String> qrPay(Map<String, String> p) {
		Map<String, String> reply = newOrder(p);
		if (reply.containsKey("out_trade_no")) {
			reply.put("code_url", "https://" + HOST + QR_PATH + p.get("out_trade_no"));
		}
		return reply;
	}

	private Map<String, String> jsPay(Map<String, String> p) {
		Map<String, String> reply = missing(p, "sub_openid");
		if (reply == null) {
			reply = newOrder(p);
		}
		if (reply.containsKey("out_trade_no")) {
			JSONObject info = new JSONObject();
			info.put("appId", "wx2421b1c4370ec43b");
			info.put("timeStamp", Long.toString(System.currentTimeMillis() / 1000));
			info.put("nonceStr", Long.toString(System.nanoTime(), 36));
			info.put("package", "prepay_id=wx" + ids.incrementAndGet());
			info.put("signType", "MD5");
			info.put("paySign", StubServer.digest("MD5", StubServer.sortedLink(info) + "&key=" + KEY, "UTF-8")
					.toUpperCase());
			info.put("status", "0");
			info.put("callback_url", p.containsKey("callback_url") ? p.get("callback_url") : "");
			reply.put("token_id", Long.toString(ids.incrementAndGet(), 36));
			reply.put("pay_info", info.toString());
		}
		return reply;
	}

	private Map<String, String> barcodePay(Map<String, String> p) {
		Map<String, String> reply = missing(p, "auth_code");
		if (reply == null) {
			reply = newOrder(p);
		}
		if (!reply.containsKey("out_trade_no")) {
			return reply;
		}
		Order order = orders.get(p.get("out_trade_no"));
		if (!p.get("auth_code").matches("1[0-5]\\d{16}")) {
			order.state = "PAYERROR";
			reply = fail("AUTHCODE_INVALID", "付款码无效");
			reply.put("need_query", "N");
		} else if (order.amount > 100000) {
			order.state = "USERPAYING";
			reply = fail("USERPAYING", "需要用户输入支付密码");
			reply.put("need_query", "Y");
		} else {
			order.state = "SUCCESS";
			reply.put("pay_result", "0");
			reply.put("total_fee", Long.toString(order.amount));
		}
		return reply;
	}

	private Map<String, String> query(Map<String, String> p) {
		Order order = find(p);
		if (order == null) {
			return fail("ORDERNOTEXIST", "订单不存在");
		}
		Map<String, String> reply = ok(order);
		reply.put("trade_state", order.state);
		reply.put("total_fee", Long.toString(order.amount));
		return reply;
	}

	private Map<String, String> refund(Map<String, String> p) {
		Map<String, String> reply = missing(p, "out_refund_no", "total_fee", "refund_fee", "op_user_id");
		Order order = find(p);
		if (reply != null) {
			return reply;
		} else if (order == null) {
			return fail("ORDERNOTEXIST", "订单不存在");
		}
		Refund refund = new Refund();
		refund.outRefundNo = p.get("out_refund_no");
		refund.refundId = "R" + ids.incrementAndGet();
		synchronized (order) {
			try {
				refund.fee = Long.parseLong(p.get("refund_fee"));
			} catch (NumberFormatException e) {
				return fail("REFUND_FEE_INVALID", "退款金额错误");
			}
			if (!"SUCCESS".equals(order.state) && !"REFUND".equals(order.state)) {
				return fail("TRADE_STATE_ERROR", "订单未支付");
			} else if (!p.get("total_fee").equals(Long.toString(order.amount)) || refund.fee <= 0
					|| order.refunded + refund.fee > order.amount) {
				return fail("REFUND_FEE_INVALID", "退款金额错误");
			} else if (refunds.putIfAbsent(refund.outRefundNo, refund) != null) {
				return fail("REFUND_NO_DUPLICATE", "退款单号重复");
			}
			order.refunded += refund.fee;
			order.state = "REFUND";
			order.refunds.add(refund);
		}
		reply = ok(order);
		reply.put("out_refund_no", refund.outRefundNo);
		reply.put("refund_id", refund.refundId);
		reply.put("refund_fee", Long.toString(refund.fee));
		return reply;
	}

	private Map<String, String> refundQuery(Map<String, String> p) {
		Order order = find(p);
		if (order == null) {
			return fail("ORDERNOTEXIST", "订单不存在");
		}
		Map<String, String> reply = ok(order);
		int n = 0;
		for (Refund refund : order.refunds) {
			if (isEmpty(p.get("out_refund_no")) || refund.outRefundNo.equals(p.get("out_refund_no"))) {
				reply.put("out_refund_no_" + n, refund.outRefundNo);
				reply.put("refund_id_" + n, refund.refundId);
				reply.put("refund_fee_" + n, Long.toString(refund.fee));
				reply.put("refund_status_" + n, refund.status);
				n++;
			}
		}
		if (n == 0) {
			return fail("REFUND_NOT_EXIST", "退款单不存在");
		}
		reply.put("refund_count", Integer.toString(n));
		return reply;
	}

	private Map<String, String> enter(Map<String, String> p) {
		Map<String, String> reply = missing(p, "merchant_name", "merchant_outMerchantId",
				"merchantDetail_principal", "merchantDetail_mobile");
		if (reply != null) {
			return reply;
		}
		synchronized (merchants) {
			if (findMerchant(null, p.get("merchant_outMerchantId")) != null) {
				return enterReply(null, "外部商户号已存在");
			}
			Map<String, String> merchant = new LinkedHashMap<String, String>();
			merchant.put("merchantId", "1" + ids.incrementAndGet());
			merchant.put("outMerchantId", p.get("merchant_outMerchantId"));
			merchant.put("activeApi", "");
			merchant.put("noAccountApi", APIS);
			merchants.put(merchant.get("merchantId"), merchant);
			return enterReply(merchant, null);
		}
	}

	private Map<String, String> bind(Map<String, String> p) {
		Map<String, String> reply = missing(p, "merchantId", "bankAccount_accountCode", "bankAccount_accountName");
		Map<String, String> merchant = merchants.get(p.get("merchantId"));
		if (reply != null) {
			return reply;
		} else if (merchant == null) {
			return enterReply(null, "商户不存在");
		}
		merchant.put("activeApi", APIS);
		merchant.put("noAccountApi", "");
		return enterReply(merchant, null);
	}

	private Map<String, String> enterQuery(Map<String, String> p) {
		Map<String, String> merchant = findMerchant(p.get("merchantId"), p.get("outMerchantId"));
		Map<String, String> reply = enterReply(merchant, merchant == null ? "商户不存在" : null);
		reply.remove("noAccountApi");
		reply.put("total", merchant == null ? "0" : "1");
		return reply;
	}

	private Map<String, String> findMerchant(String merchantId, String outMerchantId) {
		for (Map<String, String> m : merchants.values()) {
			if (m.get("merchantId").equals(merchantId) || m.get("outMerchantId").equals(outMerchantId)) {
				return m;
			}
		}
		return null;
	}

	/** respCode 00 with the merchant's fields, or 01 with errMsg */
	private static Map<String, String> enterReply(Map<String, String> merchant, String errMsg) {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("respCode", errMsg == null ? "00" : "01");
		reply.put("errMsg", errMsg == null ? "成功" : errMsg);
		if (merchant != null) {
			reply.putAll(merchant);
		}
		return reply;
	}

	/** Books a NOTPAY order; the reply carries out_trade_no only when it was booked. */
	private Map<String, String> newOrder(Map<String, String> p) {
		Map<String, String> reply = missing(p, "out_trade_no", "body", "total_fee", "mch_create_ip");
		if (reply != null) {
			return reply;
		}
		Order order = new Order();
		order.outTradeNo = p.get("out_trade_no");
		order.transactionId = "WFT" + ids.incrementAndGet();
		order.state = "NOTPAY";
		try {
			order.amount = Long.parseLong(p.get("total_fee"));
		} catch (NumberFormatException e) {
			return fail("TOTAL_FEE_INVALID", "金额错误");
		}
		if (order.amount <= 0) {
			return fail("TOTAL_FEE_INVALID", "金额错误");
		} else if (orders.putIfAbsent(order.outTradeNo, order) != null) {
			return fail("OUT_TRADE_NO_USED", "商户订单号重复");
		}
		return ok(order);
	}

	/** The buyer opens the QR code and pays the order behind it. */
	private void scan(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(QR_PATH.length()));
		if (order == null || !"NOTPAY".equals(order.state)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.state = "SUCCESS";
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	private static Order find(Map<String, String> p) {
		for (Order order : orders.values()) {
			if (order.outTradeNo.equals(p.get("out_trade_no")) || order.transactionId.equals(p.get("transaction_id"))) {
				return order;
			}
		}
		return null;
	}

	/** status 400 naming the first missing field, or null when all are there */
	private static Map<String, String> missing(Map<String, String> p, String... names) {
		for (String name : names) {
			if (isEmpty(p.get(name))) {
				return error("缺少参数 " + name);
			}
		}
		return null;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static String sign(Map<String, String> fields) {
		return StubServer.digest("MD5", StubServer.sortedLink(fields, "sign") + "&key=" + KEY, "UTF-8");
	}

	private static Map<String, String> ok(Order order) {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("status", "0");
		reply.put("result_code", "0");
		reply.put("mch_id", MCH_ID);
		reply.put("out_trade_no", order.outTradeNo);
		reply.put("transaction_id", order.transactionId);
		return reply;
	}

	private static Map<String, String> fail(String errCode, String errMsg) {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("status", "0");
		reply.put("result_code", "1");
		reply.put("mch_id", MCH_ID);
		reply.put("err_code", errCode);
		reply.put("err_msg", errMsg);
		return reply;
	}

	private static Map<String, String> error(String message) {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("status", "400");
		reply.put("message", message);
		return reply;
	}
}
