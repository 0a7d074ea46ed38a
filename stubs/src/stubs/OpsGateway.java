/*
 * Each gateway answers in its own format and keeps its own map. scan and the v1.5 and v2.3 calls
 * need an order made by v1.0 first; it is found by orderNo and must match on orderDatetime. The QR
 * signature covers the raw body up to the last &signMsg=, after %2B has been turned back into +. A
 * D0 request is read by collecting the text of every leaf element, so a tag name used twice keeps
 * its last value. The merchant signature must cover the text from <envelope> through </envelope>,
 * which is why 11, the length of the closing tag, is added to its index. A customs reply is signed
 * over its sorted fields, the same way its request is checked.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.zenmero.ops.single.EBatchResponse;

import net.sf.json.JSONObject;

/**
 * Stand-in for the OPS servers on pay.example:
 * <ul>
 * <li>QR gateway, /gateway/index.do: form posts k=v&amp;...&amp;signMsg=md5(fields + "&amp;key=" + KEY);
 * version v1.0 is a QR order, v1.5 a query, v2.3 a refund. Orders and queries are answered in XML
 * &lt;response&gt;&lt;message&gt;...&lt;/message&gt;&lt;signMsg&gt;, refunds in the k=v&amp;...&amp;signMsg= form (errorCode
 * empty when the refund is taken), both signed
 * SHA1withRSA with the gateway key; errors come as &lt;!--error...rorre--&gt;, responseCode=&amp;responseMsg=
 * or ERRORCODE=&amp;ERRORMSG=. Opening a QR code (GET /gateway/qr/&lt;orderNo&gt;) pays its order.</li>
 * <li>D0 agent-pay gateway, /ops/agentpay: XML message (envelope + sign) whose envelope is signed
 * SHA1withRSA with the merchant key, checked against the merchant certificate; answers the same
 * shape signed with the gateway key, responseCode from EBatchResponse. A payout to a 16-19 digit
 * account is TX_BEGIN (a company account's CREATED) and then TX_SUCCESS, to any other account TX_FAIL.</li>
 * <li>Customs declaration, /ops/customs: form post with sign_msg = md5(sorted fields + "&amp;key=" + KEY);
 * answers JSON retcode/retmsg and the declaration fields with sign_msg made the same way.</li>
 * </ul>
 * Orders, payouts and declarations live in memory.
 */
public class OpsGateway {

	/** the merchant this stand-in knows */
	public static final String MERCHANT_ID = "OPS0000001";
	/** the merchant's MD5 key for the QR gateway and customs */
	public static final String KEY = "ops-merchant-key";
	/** the gateway's certificate (clients verify answers with it) */
	public static final String GATEWAY_CERT = "stubs/keys/ops/gateway.cer";
	/** the merchant's key pair (PKCS#12) and certificate, for the D0 gateway */
	public static final String MERCHANT_P12 = "stubs/keys/ops/merchant.p12";
	public static final String MERCHANT_CERT = "stubs/keys/ops/merchant.cer";
	public static final String PASSWORD = "changeit";

	private static final String QR_PATH = "/gateway/qr/";

	private final PrivateKey gatewayKey = StubServer.privateKey("stubs/keys/ops/gateway.p12", PASSWORD);
	private final PublicKey merchantKey = StubServer.publicKey(MERCHANT_CERT);

	/** QR orders by orderNo */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	/** D0 payout status by mchtOrderNo */
	private final Map<String, String> payouts = new ConcurrentHashMap<String, String>();
	/** customs declarations by request_id */
	private final Map<String, String> declarations = new ConcurrentHashMap<String, String>();
	private final AtomicLong serial = new AtomicLong(1000);

	static class Order {
		long amount;
		long refunded;
		String datetime;
		/** 0 unpaid, 1 paid, 2 refunded */
		String stat = "0";
	}

	public void register(StubServer server) {
		server.route("pay.example", "/gateway/index.do", ex -> StubServer.reply(ex, 200, "text/html",
				qrAnswer(StubServer.body(ex, "UTF-8").replace("%2B", "+")), "UTF-8"));
		server.route("pay.example", QR_PATH, this::scan);
		server.route("pay.example", "/ops/agentpay", ex -> StubServer.reply(ex, 200, "text/xml",
				agentpay(StubServer.body(ex, "UTF-8")), "UTF-8"));
		server.route("pay.example", "/ops/customs", this::customs);
	}

	// ---- QR gateway ----

	private String qrAnswer(String text) {
		Map<String, String> p = StubServer.pairs(text);
		String version = String.valueOf(p.get("version"));
		int at = text.lastIndexOf("&signMsg=");
		if (at < 0 || !StubServer.digest("MD5", text.substring(0, at) + "&key=" + KEY, "UTF-8").equals(p.get("signMsg"))) {
			return qrError(version, "0001", "签名错误");
		}
		if (!MERCHANT_ID.equals(p.get("merchantId"))) {
			return qrError(version, "0002", "商户不存在");
		}
		if (isEmpty(p.get("orderNo")) || isEmpty(p.get("orderDatetime"))) {
			return qrError(version, "0003", "订单号或下单时间为空");
		}
		if ("v1.0".equals(version)) {
			return qrOrder(p);
		}
		Order order = orders.get(p.get("orderNo"));
		if (order == null || !order.datetime.equals(p.get("orderDatetime"))) {
			return qrError(version, "0005", "订单不存在");
		}
		if ("v1.5".equals(version)) {
			String message = "<message><version>v1.5</version><respCode>000000</respCode><respMsg>查询成功</respMsg>"
					+ "<orderStat>" + order.stat + "</orderStat>" + orderFields(p.get("orderNo"), order) + "</message>";
			return signedXml("<payResult>" + ("0".equals(order.stat) ? "0" : "1") + "</payResult>", message);
		}
		if ("v2.3".equals(version)) {
			return qrRefund(p, order);
		}
		return qrError(version, "0004", "不支持的版本号");
	}

	private String qrOrder(Map<String, String> p) {
		String kind = p.get("payType") + "/" + p.get("issuerId");
		if (!"20/wechat".equals(kind) && !"22/alipay".equals(kind)) {
			return qrError("v1.0", "0006", "支付方式错误");
		}
		Order order = new Order();
		order.amount = amount(p.get("orderAmount"));
		order.datetime = p.get("orderDatetime");
		if (order.amount <= 0) {
			return qrError("v1.0", "0007", "金额错误");
		}
		if (orders.putIfAbsent(p.get("orderNo"), order) != null) {
			return qrError("v1.0", "0008", "订单号重复");
		}
		String message = "<message><version>v1.0</version><qrCode>http://pay.example" + QR_PATH + p.get("orderNo")
				+ "</qrCode>" + orderFields(p.get("orderNo"), order) + "</message>";
		return signedXml("", message);
	}

	private String qrRefund(Map<String, String> p, Order order) {
		long amount = amount(p.get("refundAmount"));
		if (amount <= 0 || isEmpty(p.get("mchtRefundOrderNo"))) {
			return qrError("v2.3", "0009", "退款金额或退款订单号错误");
		}
		String result;
		synchronized (order) {
			if ("0".equals(order.stat) || order.refunded + amount > order.amount) {
				result = "21";
			} else {
				order.refunded += amount;
				order.stat = "2";
				result = "20";
			}
		}
		String form = "merchantId=" + MERCHANT_ID + "&version=v2.3&signType=1&orderNo=" + p.get("orderNo")
				+ "&orderAmount=" + order.amount + "&orderDatetime=" + order.datetime + "&refundAmount=" + amount
				+ "&refundResult=" + result + "&mchtRefundOrderNo=" + p.get("mchtRefundOrderNo")
				+ "&refundDatetime=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ "&errorCode=" + ("20".equals(result) ? "" : "0010");
		return form + "&signMsg=" + sign(form);
	}

	/** The buyer opens the QR code and pays the order behind it. */
	private void scan(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(QR_PATH.length()));
		if (order == null || !"0".equals(order.stat)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.stat = "1";
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	private static String orderFields(String orderNo, Order order) {
		return "<mchtOrderAmount>" + order.amount + "</mchtOrderAmount><mchtId>" + MERCHANT_ID + "</mchtId><mchtOrderNo>"
				+ orderNo + "</mchtOrderNo><mchtOrderDatetime>" + order.datetime + "</mchtOrderDatetime>";
	}

	private String signedXml(String before, String message) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + before + message + "<signMsg>" + sign(message)
				+ "</signMsg></response>";
	}

	private static String qrError(String version, String code, String msg) {
		if ("v1.0".equals(version)) {
			return "<!--error:" + code + " " + msg + "rorre-->";
		}
		if ("v2.3".equals(version)) {
			return "ERRORCODE=" + code + "&ERRORMSG=" + msg;
		}
		return "responseCode=" + code + "&responseMsg=" + msg;
	}

	// ---- D0 agent-pay gateway ----

	private String agentpay(String message) {
		Map<String, String> f = new HashMap<String, String>();
		try {
			NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(message.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("*");
			for (int i = 0; i < all.getLength(); i++) {
				Element e = (Element) all.item(i);
				if (e.getElementsByTagName("*").getLength() == 0) {
					f.put(e.getTagName(), e.getTextContent());
				}
			}
		} catch (Exception e) {
			return d0Reply(f, EBatchResponse.E0001, null);
		}
		int start = message.indexOf("<envelope>");
		int end = message.indexOf("</envelope>");
		if (!"SHA1WithRSA".equals(f.get("signType"))) {
			return d0Reply(f, EBatchResponse.E0014, null);
		}
		if (start < 0 || end < start || !verify(message.substring(start, end + 11), f.get("signContent"))) {
			return d0Reply(f, EBatchResponse.E0012, null);
		}
		if (isEmpty(f.get("version"))) {
			return d0Reply(f, EBatchResponse.E0002, null);
		}
		if (!"UTF-8".equals(f.get("charset"))) {
			return d0Reply(f, isEmpty(f.get("charset")) ? EBatchResponse.E0004 : EBatchResponse.E0005, null);
		}
		if (!MERCHANT_ID.equals(f.get("mchtId"))) {
			return d0Reply(f, isEmpty(f.get("mchtId")) ? EBatchResponse.E0006 : EBatchResponse.E0007, null);
		}
		String orderNo = f.get("mchtOrderNo");
		if (isEmpty(orderNo)) {
			return d0Reply(f, EBatchResponse.R0001, null);
		}
		if ("v1.0.7.7".equals(f.get("version"))) {
			String status = payouts.get(orderNo);
			return status == null ? d0Reply(f, EBatchResponse.E0022, null) : d0Reply(f, EBatchResponse.E0000, status);
		}
		if (!"v1.0.7.6".equals(f.get("version"))) {
			return d0Reply(f, EBatchResponse.E0003, null);
		}
		if (payouts.putIfAbsent(orderNo, "CREATED") != null) {
			return d0Reply(f, EBatchResponse.R0003, null);
		}
		EBatchResponse refused = isEmpty(f.get("accountNo")) ? EBatchResponse.R0004
				: isEmpty(f.get("accountName")) ? EBatchResponse.R0006
				: !"0".equals(f.get("accountType")) && !"1".equals(f.get("accountType")) ? EBatchResponse.R0009
				: !String.valueOf(f.get("amt")).matches("\\d+(\\.\\d{1,2})?") ? EBatchResponse.R0015 : null;
		if (refused != null) {
			payouts.put(orderNo, "INVALID");
			return d0Reply(f, refused, null);
		}
		boolean accepted = f.get("accountNo").matches("\\d{16,19}");
		payouts.put(orderNo, accepted ? "TX_SUCCESS" : "TX_FAIL");
		return d0Reply(f, EBatchResponse.E0000,
				!accepted ? "TX_FAIL" : "1".equals(f.get("accountType")) ? "CREATED" : "TX_BEGIN");
	}

	private String d0Reply(Map<String, String> f, EBatchResponse code, String status) {
		String envelope = "<envelope><head><version>" + value(f, "version") + "</version><charset>UTF-8</charset></head>"
				+ "<body><mchtId>" + value(f, "mchtId") + "</mchtId><mchtOrderNo>" + value(f, "mchtOrderNo")
				+ "</mchtOrderNo><responseCode>" + code.name() + "</responseCode><responseMsg>" + code.getValue()
				+ "</responseMsg>" + (status == null ? "" : "<status>" + status + "</status>") + "</body></envelope>";
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message>" + envelope
				+ "<sign><signType>SHA1WithRSA</signType><signContent>" + sign(envelope) + "</signContent></sign></message>";
	}

	// ---- customs declaration ----

	private void customs(HttpExchange ex) throws IOException {
		Map<String, String> p = new TreeMap<String, String>(StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8"));
		Map<String, String> reply = new TreeMap<String, String>();
		String missing = null;
		for (String key : new String[] { "request_id", "mcht_id", "openepay_no", "customs_type", "amount" }) {
			if (missing == null && isEmpty(p.get(key))) {
				missing = key;
			}
		}
		if (!StubServer.digest("MD5", StubServer.sortedLink(p, "sign_msg") + "&key=" + KEY, "UTF-8").equals(p.get("sign_msg"))) {
			reply.put("retcode", "1001");
			reply.put("retmsg", "签名错误");
		} else if (missing != null) {
			reply.put("retcode", "1002");
			reply.put("retmsg", "缺少参数" + missing);
		} else if (!MERCHANT_ID.equals(p.get("mcht_id"))) {
			reply.put("retcode", "1003");
			reply.put("retmsg", "商户不存在");
		} else if (declarations.putIfAbsent(p.get("request_id"), p.get("openepay_no")) != null) {
			reply.put("retcode", "1004");
			reply.put("retmsg", "请求号重复");
		} else {
			long no = serial.incrementAndGet();
			reply.put("retcode", "0000");
			reply.put("retmsg", "申报已受理");
			reply.put("customs_tx_status", "SENT");
			reply.put("customs_tx_result", "PROCESSING");
			reply.put("declare_payment_no", "DP" + no);
			reply.put("customs_order_id", p.get("customs_type") + no);
		}
		for (String key : new String[] { "request_id", "mcht_id" }) {
			if (!isEmpty(p.get(key))) {
				reply.put(key, p.get(key));
			}
		}
		reply.put("sign_msg", StubServer.digest("MD5", StubServer.sortedLink(reply) + "&key=" + KEY, "UTF-8"));
		StubServer.reply(ex, 200, "application/json", JSONObject.fromObject(reply).toString(), "UTF-8");
	}

	// ---- shared ----

	private String sign(String text) {
		return Base64.getEncoder().encodeToString(StubServer.rsaSign(gatewayKey, text));
	}

	private boolean verify(String text, String signature) {
		return StubServer.rsaVerify(merchantKey, text, signature, Base64.getDecoder()::decode);
	}

	private static long amount(String text) {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String value(Map<String, String> f, String key) {
		return f.get(key) == null ? "" : f.get(key);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
