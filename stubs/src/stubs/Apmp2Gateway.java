package stubs;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the APMP2 server (gateway.example, path /apmp/rest/v2): one address for every
 * operation, named by the request's "service". The request is POSTed as params=[{...}] (not
 * URL-encoded) with x-appkey and x-apsignature = hex SHA1withRSA of the JSON, checked with the
 * merchant's public key; the reply is [{responseCode, errorMsg, ...}], signed the same way with
 * this server's private key in the x-apsignature reply header. Merchants (enter, Jinjian, query,
 * update) and orders (pay, query, cancel, refund) live in memory.
 */
public class Apmp2Gateway {

	public static final String URL = "http://gateway.example/apmp/rest/v2";
	/** the app key this stand-in accepts */
	public static final String APP_KEY = "apmp2-app-key";
	private static final String KEYS = "stubs/keys/apmp2/";
	/** the merchant's pair: the client signs with the private key, this stand-in checks with the public one */
	public static final String MERCHANT_PRIVATE_KEY = KEYS + "merchant_private_key_pkcs8.pem";
	public static final String MERCHANT_PUBLIC_KEY = KEYS + "merchant_pub_key.pem";
	/** this stand-in's pair: it signs replies with the private key, the client checks with the public one */
	public static final String SERVER_PRIVATE_KEY = KEYS + "server_private_key_pkcs8.pem";
	public static final String SERVER_PUBLIC_KEY = KEYS + "server_pub_key.pem";

	private static final String[] UPDATABLE = { "mchtShortName", "contactName", "contactPhone", "accountName",
			"accountNo", "bankName" };

	/** service -> action, and the fields it needs */
	private final Map<String, Function<JSONObject, JSONObject>> services = new HashMap<>();
	private final Map<String, String[]> required = new HashMap<>();
	/** mchtNo -> merchant, mchtStatus 01 (waiting for Jinjian) or 00 (open for trade) */
	private final Map<String, JSONObject> merchants = new ConcurrentHashMap<>();
	/** mchtNo/orderNo -> order: orderNo, tradeNo, amount, payStatus, refundAmount */
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
	private final AtomicLong serial = new AtomicLong(System.currentTimeMillis());
	private final PublicKey merchantKey;
	private final PrivateKey serverKey;

	public Apmp2Gateway() throws Exception {
		merchantKey = StubServer.pemPublicKey(MERCHANT_PUBLIC_KEY);
		serverKey = StubServer.pemPrivateKey(SERVER_PRIVATE_KEY);
		add("enter", this::enter, "mchtName", "contactName", "contactPhone", "accountName", "accountNo", "bankName");
		add("jinjian", this::jinjian, "mchtNo", "licenseNo", "legalName", "legalIdNo");
		add("enterQuery", this::merchant, "mchtNo");
		add("enterUpdate", this::enterUpdate, "mchtNo");
		add("csbPay", this::csbPay, "mchtNo", "orderNo", "amount", "payType");
		add("bscPay", this::bscPay, "mchtNo", "orderNo", "amount", "authCode");
		add("wechatAppPay", p -> wechatPay(p, "Sign=WXPay"), "mchtNo", "orderNo", "amount", "appId");
		add("wechatGzhPay", p -> wechatPay(p, "prepay_id="), "mchtNo", "orderNo", "amount", "appId", "openId");
		add("cancel", this::cancel, "mchtNo", "orderNo");
		add("refund", this::refund, "mchtNo", "orderNo", "refundNo", "refundAmount");
		add("payQuery", p -> orders.containsKey(id(p)) ? ok(orders.get(id(p))) : error("22", "订单不存在"),
				"mchtNo", "orderNo");
	}

	public void register(StubServer server) {
		server.route("gateway.example", "/apmp/rest/v2", this::handle);
	}

	private void add(String service, Function<JSONObject, JSONObject> action, String... fields) {
		services.put(service, action);
		required.put(service, fields);
	}

	private void handle(HttpExchange ex) throws IOException {
		String body = StubServer.body(ex, "UTF-8");
		JSONObject reply;
		try {
			reply = answer(ex, body);
		} catch (RuntimeException e) {
			reply = error("04", "报文格式错误");
		}
		String text = new JSONArray().put(reply).toString();
		// JDK 17's Headers.putAll keeps the name as given (set/add would send "X-apsignature");
		// the client looks the header up exactly as "x-apsignature"
		ex.getResponseHeaders().putAll(Map.of("x-apsignature", List.of(HexFormat.of().withUpperCase().formatHex(StubServer.rsaSign(serverKey, text)))));
		StubServer.reply(ex, 200, "application/json", text, "UTF-8");
	}

	private JSONObject answer(HttpExchange ex, String body) {
		if (!body.startsWith("params=")) {
			return error("04", "报文格式错误");
		}
		String json = body.substring("params=".length());
		if (!APP_KEY.equals(ex.getRequestHeaders().getFirst("x-appkey"))) {
			return error("02", "appKey无效");
		}
		if (!StubServer.rsaVerify(merchantKey, json, ex.getRequestHeaders().getFirst("x-apsignature"),
				HexFormat.of()::parseHex)) {
			return error("01", "签名验证失败");
		}
		JSONObject p = new JSONArray(json).getJSONObject(0);
		String service = p.optString("service");
		if (!services.containsKey(service)) {
			return error("05", "不支持的服务");
		}
		for (String field : required.get(service)) {
			if (p.optString(field).isEmpty()) {
				return error("03", "缺少必要参数：" + field);
			}
		}
		return services.get(service).apply(p);
	}

	private JSONObject enter(JSONObject p) {
		JSONObject m = new JSONObject(p, JSONObject.getNames(p));
		m.remove("service");
		m.put("mchtNo", "M" + serial.incrementAndGet());
		m.put("mchtStatus", "01");
		merchants.put(m.getString("mchtNo"), m);
		return merchant(m);
	}

	private JSONObject jinjian(JSONObject p) {
		if (!p.getString("legalIdNo").matches("\\d{17}[\\dX]")) {
			return error("12", "法人身份证号有误");
		}
		JSONObject m = merchants.get(p.getString("mchtNo"));
		if (m != null) {
			m.put("mchtStatus", "00");
		}
		return merchant(p);
	}

	private JSONObject enterUpdate(JSONObject p) {
		JSONObject m = merchants.get(p.getString("mchtNo"));
		for (String field : UPDATABLE) {
			if (m != null && !p.optString(field).isEmpty()) {
				m.put(field, p.getString(field));
			}
		}
		return merchant(p);
	}

	/** The merchant p names, as stored (enterQuery), or the error for an unknown one. */
	private JSONObject merchant(JSONObject p) {
		JSONObject m = merchants.get(p.getString("mchtNo"));
		return m == null ? error("11", "商户不存在") : ok(m);
	}

	private JSONObject csbPay(JSONObject p) {
		String payType = p.getString("payType");
		if (!payType.matches("WECHAT|ALIPAY")) {
			return error("25", "不支持的支付方式");
		}
		JSONObject reply = book(p, "NOTPAY");
		String tradeNo = reply.optString("tradeNo");
		if (tradeNo.isEmpty()) {
			return reply;
		}
		return reply.put("qrCode", payType.equals("WECHAT") ? "weixin://wxpay/bizpayurl?pr=" + tradeNo
				: "https://qr.alipay.com/" + tradeNo);
	}

	private JSONObject bscPay(JSONObject p) {
		return p.getString("authCode").matches("\\d{18}") ? book(p, "SUCCESS") : error("24", "付款码无效");
	}

	/** Books an unpaid order and gives what the WeChat client needs to pay it; pkg is "package" or its prefix. */
	private JSONObject wechatPay(JSONObject p, String pkg) {
		JSONObject reply = book(p, "NOTPAY");
		if (!reply.has("tradeNo")) {
			return reply;
		}
		String prepayId = "wx" + reply.optString("tradeNo");
		JSONObject payInfo = new JSONObject().put("appId", p.getString("appId"))
				.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
				.put("nonceStr", Long.toHexString(serial.incrementAndGet()))
				.put("package", pkg.endsWith("=") ? pkg + prepayId : pkg);
		return reply.put("prepayId", prepayId).put("payInfo", payInfo.toString());
	}

	/** Books a new order of an open merchant; the reply holds orderNo, tradeNo and payStatus. */
	private JSONObject book(JSONObject p, String payStatus) {
		JSONObject m = merchants.get(p.getString("mchtNo"));
		if (m == null || !"00".equals(m.getString("mchtStatus"))) {
			return error("13", "商户未开通交易");
		}
		long amount = amount(p.getString("amount"));
		JSONObject order = new JSONObject().put("orderNo", p.getString("orderNo"))
				.put("tradeNo", "T" + serial.incrementAndGet()).put("amount", String.valueOf(amount))
				.put("payStatus", payStatus).put("refundAmount", "0");
		if (amount <= 0 || orders.putIfAbsent(id(p), order) != null) {
			return error("21", "订单号重复或金额错误");
		}
		return ok(order);
	}

	private JSONObject cancel(JSONObject p) {
		JSONObject order = orders.get(id(p));
		if (order == null) {
			return error("22", "订单不存在");
		}
		synchronized (order) {
			if (!order.getString("payStatus").matches("NOTPAY|SUCCESS")) {
				return error("23", "订单状态不允许撤消");
			}
			order.put("payStatus", "REVOKED");
			return ok(order);
		}
	}

	private JSONObject refund(JSONObject p) {
		JSONObject order = orders.get(id(p));
		if (order == null) {
			return error("22", "订单不存在");
		}
		long amount = amount(p.getString("refundAmount"));
		synchronized (order) {
			long refunded = amount(order.getString("refundAmount")) + amount;
			if (!order.getString("payStatus").matches("SUCCESS|REFUND") || amount <= 0
					|| refunded > amount(order.getString("amount"))) {
				return error("23", "订单状态或退款金额不允许退款");
			}
			order.put("payStatus", "REFUND").put("refundAmount", String.valueOf(refunded));
		}
		return ok(new JSONObject().put("orderNo", p.getString("orderNo")).put("refundNo", p.getString("refundNo"))
				.put("refundAmount", String.valueOf(amount)).put("refundStatus", "SUCCESS"));
	}

	private static String id(JSONObject p) {
		return p.getString("mchtNo") + "/" + p.getString("orderNo");
	}

	private static long amount(String fen) {
		try {
			return Long.parseLong(fen);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject ok(JSONObject fields) {
		return new JSONObject(fields, JSONObject.getNames(fields)).put("responseCode", "00");
	}

	private static JSONObject error(String code, String msg) {
		return new JSONObject().put("responseCode", code).put("errorMsg", msg);
	}
}
