/*
 * Handles each post in request: it Base64-decodes and parses reqMsg, rejects a wrong ACCESS_ID
 * with an ERROR, checks SIGN_MSG against the raw ENVELOPE substring as sent, then hands HEAD and
 * TX_INFO or MCHT_MANAGE to handle, which dispatches on TRANS_CODE to the pay, query, refund,
 * cancel, bind-card, D0 and merchant handlers. Each handler returns a Reply, and request rebuilds
 * and signs the response envelope from it. Orders are shared in one map keyed by access id/trace
 * no/trans date; query, refund and cancel find the earlier order through ORI_TRACE_NUM and
 * ORI_TRANS_DATE, so the pay call must come first. A QR or H5 order stays PAYING until open is
 * called on its address, and a refund is refused until the order is OK. One counter, seq, feeds
 * bind-card tokens, WeChat nonces and new CNL_MCHT_IDs.
 */
package stubs;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the ITS payment gateway (its-pg-app; the client's default address is a private IP,
 * so callers set their post URL to {@link #URL}). A request is a form post
 * msgType=XML&amp;reqMsg=Base64(&lt;REQUEST&gt;&lt;ENVELOPE&gt;…&lt;/ENVELOPE&gt;&lt;SIGNATURE&gt;…),
 * SIGN_MSG = md5(envelope text + "&lt;KEY&gt;" + key + "&lt;/KEY&gt;"). The reply is Base64 of a
 * RESPONSE whose ENVELOPE echoes the HEAD with RET_CODE/RET_MSG and gives back the request's
 * TX_INFO or MCHT_MANAGE with its own RET_CODE/RET_MSG (a merchant's CNL_MCHT_ID and MCHT_NAME as
 * held here), signed the same way; a message that can't be taken (unknown access id, unreadable)
 * gets an unsigned ERROR. Codes: 000000 success,
 * 100000 accepted, 200000 paying, 359000 failed, 341002 no such order/merchant. Orders (pay, D0
 * payout) and merchants live in memory; a QR/H5 order is paid when its pay address is opened (GET).
 */
public class ItsGateway {

	/** the merchant's access id and the key this stand-in checks signatures with */
	public static final String ACCESS_ID = "ITS000001";
	public static final String KEY = "its-merchant-key";
	public static final String URL = "http://localhost/its-pg-app/request";
	/** trans code this stand-in takes for a D0 payout (the client leaves it to the caller) */
	public static final String D0_PAY = "5001";

	private static final String PAY_PATH = "/its-pg-app/pay/";
	private static final String OK = "000000", ACCEPTED = "100000", PAYING = "200000", FAIL = "359000",
			NONE = "341002";
	private static final String[] HEAD = {"VERSION_NO", "BUSINESS_TYPE", "PAY_TYPE", "TRANS_CODE", "ACCESS_ID",
			"TRACE_NO", "TRANS_DATE", "TRANS_TIME"};

	/** access id/trace no/trans date -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	/** CNL_MCHT_ID -> merchant's MCHT_MANAGE fields */
	private final Map<String, Map<String, String>> merchants = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong seq = new AtomicLong(System.currentTimeMillis());

	static class Order {
		long amount;
		long refunded;
		String status;
		String msg;

		void set(String status, String msg) {
			this.status = status;
			this.msg = msg;
		}
	}

	/** what a request comes to: the code, the message, what follows '#' in HEAD RET_MSG, result fields */
	static class Reply {
		final String code;
		final String msg;
		String extra;
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		Reply(String code, String msg) {
			this.code = code;
			this.msg = msg;
		}
	}

	public void register(StubServer server) {
		server.route("localhost", "/its-pg-app/request", this::request);
		server.route("localhost", PAY_PATH, this::open);
	}

	private void request(HttpExchange ex) throws IOException {
		String xml;
		Document doc;
		try {
			String msg = StubServer.pairs(StubServer.body(ex, "UTF-8")).get("reqMsg");
			xml = new String(Base64.getDecoder().decode(URLDecoder.decode(msg, "UTF-8")), StandardCharsets.UTF_8);
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			error(ex, "ERR03", "解析报文异常");
			return;
		}
		Map<String, String> head = children(doc, "HEAD");
		Map<String, String> tx = children(doc, "TX_INFO");
		Map<String, String> mcht = children(doc, "MCHT_MANAGE");
		int start = xml.indexOf("<ENVELOPE>");
		int end = xml.indexOf("</ENVELOPE>");
		if (head == null || start < 0 || end < 0) {
			error(ex, "ERR02", "接口报文处理异常");
			return;
		}
		if (!ACCESS_ID.equals(head.get("ACCESS_ID"))) {
			error(ex, "ERR01", "接入方不存在");
			return;
		}
		String envelope = xml.substring(start, end + "</ENVELOPE>".length());
		NodeList signMsg = doc.getElementsByTagName("SIGN_MSG");
		Reply reply;
		if (signMsg.getLength() == 0 || !sign(envelope).equals(signMsg.item(0).getTextContent())) {
			reply = new Reply(FAIL, "签名错误");
		} else {
			reply = missing(head, "TRANS_CODE", "TRACE_NO", "TRANS_DATE");
			if (reply == null) {
				reply = handle(head, tx == null ? new LinkedHashMap<String, String>() : tx, mcht);
			}
		}
		StringBuilder env = new StringBuilder("<ENVELOPE><HEAD>");
		for (String name : HEAD) {
			env.append(element(name, head.get(name)));
		}
		env.append(element("RET_CODE", reply.code))
				.append(element("RET_MSG", reply.extra == null ? reply.msg : reply.msg + "#" + reply.extra))
				.append("</HEAD>");
		String body = tx != null ? "TX_INFO" : mcht != null ? "MCHT_MANAGE" : null;
		if (body != null) {
			env.append('<').append(body).append('>');
			for (Map.Entry<String, String> e : reply.fields.entrySet()) {
				env.append(element(e.getKey(), e.getValue()));
			}
			env.append(element("RET_CODE", reply.code)).append(element("RET_MSG", reply.msg))
					.append("</").append(body).append('>');
		}
		env.append("</ENVELOPE>");
		send(ex, "<RESPONSE>" + env + "<SIGNATURE><SIGN_TYPE>0</SIGN_TYPE><SIGN_MSG>" + sign(env.toString())
				+ "</SIGN_MSG></SIGNATURE></RESPONSE>");
	}

	private Reply handle(Map<String, String> head, Map<String, String> tx, Map<String, String> mcht) {
		String trans = head.get("TRANS_CODE");
		String id = head.get("ACCESS_ID") + "/" + head.get("TRACE_NO") + "/" + head.get("TRANS_DATE");
		if ("2003".equals(trans)) {
			return pay(head.get("PAY_TYPE"), id, tx);
		} else if ("4001".equals(trans)) {
			return query(head, tx);
		} else if ("6001".equals(trans)) {
			return refund(head, tx);
		} else if ("2103".equals(trans) || "7001".equals(trans) || "7002".equals(trans)) {
			return cancel(head, tx);
		} else if ("1003".equals(trans)) {
			Reply reply = missing(tx, "ACCT_NO", "ACCT_NAME", "ID_NO");
			if (reply == null) {
				reply = new Reply(PAYING, "绑卡参数已下发，待验证");
				reply.extra = "token=" + Long.toHexString(seq.incrementAndGet());
			}
			return reply;
		} else if (D0_PAY.equals(trans)) {
			return d0Pay(id, tx);
		} else if (trans.startsWith("402") && mcht != null) {
			return merchant(trans, mcht);
		}
		return new Reply(FAIL, "不支持的交易码");
	}

	private Reply pay(String payType, String id, Map<String, String> tx) {
		Reply reply = missing(tx, "TRANS_AMOUNT", "BANK_CODE", "PRODUCT_NAME");
		if (reply == null && "09".equals(payType)) {
			reply = missing(tx, "AUTH_CODE");
		} else if (reply == null && ("11".equals(payType) || "13".equals(payType))) {
			reply = missing(tx, "OPEN_ID");
		}
		if (reply != null) {
			return reply;
		}
		Order order = newOrder(id, tx.get("TRANS_AMOUNT"));
		if (order == null) {
			return new Reply(FAIL, "订单号重复或金额错误");
		}
		String payUrl = "http://localhost" + PAY_PATH + id;
		if ("09".equals(payType)) {
			if (!tx.get("AUTH_CODE").matches("\\d{18}")) {
				order.set(FAIL, "付款码无效");
			} else if (order.amount > 100000) {
				order.set(PAYING, "等待用户输入密码");
			} else {
				order.set(OK, "支付成功");
			}
			return new Reply(order.status, order.msg);
		}
		order.set(PAYING, "等待用户付款");
		reply = new Reply(OK, "下单成功");
		if ("10".equals(payType) || "14".equals(payType)) {
			reply.extra = payUrl;
		} else if ("08".equals(payType) || "11".equals(payType) || "13".equals(payType)) {
			Map<String, String> app = new LinkedHashMap<String, String>();
			app.put("appid", "wx" + ACCESS_ID);
			app.put("partnerid", ACCESS_ID);
			app.put("prepayid", id.replace('/', '-'));
			app.put("package", "Sign=WXPay");
			app.put("noncestr", Long.toHexString(seq.incrementAndGet()));
			app.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			app.put("sign", StubServer.digest("MD5", StubServer.sortedLink(app) + "&key=" + KEY, "UTF-8"));
			reply.extra = net.sf.json.JSONObject.fromObject(app).toString();
		} else {
			orders.remove(id);
			return new Reply(FAIL, "不支持的支付类型");
		}
		return reply;
	}

	private Reply query(Map<String, String> head, Map<String, String> tx) {
		Order order = original(head, tx);
		return order == null ? new Reply(NONE, "原交易不存在") : new Reply(order.status, order.msg);
	}

	private Reply refund(Map<String, String> head, Map<String, String> tx) {
		Order order = original(head, tx);
		if (order == null) {
			return new Reply(NONE, "原交易不存在");
		}
		long amount;
		try {
			amount = Long.parseLong(tx.get("TRANS_AMOUNT"));
		} catch (NumberFormatException e) {
			return new Reply(FAIL, "退款金额错误");
		}
		synchronized (order) {
			if (!OK.equals(order.status)) {
				return new Reply(FAIL, "原交易未成功");
			}
			if (amount <= 0 || order.refunded + amount > order.amount) {
				return new Reply(FAIL, "退款金额超出可退金额");
			}
			order.refunded += amount;
		}
		return new Reply(OK, "退款成功");
	}

	private Reply cancel(Map<String, String> head, Map<String, String> tx) {
		Order order = original(head, tx);
		if (order == null) {
			return new Reply(NONE, "原交易不存在");
		}
		synchronized (order) {
			if (FAIL.equals(order.status)) {
				return new Reply(FAIL, "原交易状态不允许撤销");
			}
			order.set(FAIL, "交易已撤销");
		}
		return new Reply(OK, "撤销成功");
	}

	private Reply d0Pay(String id, Map<String, String> tx) {
		Reply reply = missing(tx, "TRANS_AMOUNT", "ACCT_NO", "ACCT_NAME");
		if (reply != null) {
			return reply;
		}
		Order order = newOrder(id, tx.get("TRANS_AMOUNT"));
		if (order == null) {
			return new Reply(FAIL, "订单号重复或金额错误");
		}
		if (!tx.get("ACCT_NO").matches("\\d{16,19}")) {
			order.set(FAIL, "收款账号无效");
			return new Reply(FAIL, order.msg);
		}
		// 受理后即付款完成
		order.set(OK, "付款成功");
		return new Reply(ACCEPTED, "交易受理成功");
	}

	private Reply merchant(String trans, Map<String, String> mcht) {
		String cnlMchtId = mcht.get("CNL_MCHT_ID");
		Reply reply;
		if ("4021".equals(trans)) {
			reply = missing(mcht, "MCHT_NAME", "MCHT_STNAME", "SERVICE_PHONE", "BIZ_INFO", "ADDRESS");
			if (reply == null && "0".equals(mcht.get("CNL_ID"))) {
				reply = new Reply(FAIL, "CNL_ID不能为空");
			}
			if (reply != null) {
				return reply;
			}
			cnlMchtId = "M" + seq.incrementAndGet();
			merchants.put(cnlMchtId, new ConcurrentHashMap<String, String>(mcht));
			reply = new Reply(OK, "进件成功");
		} else if (cnlMchtId == null || !merchants.containsKey(cnlMchtId)) {
			return new Reply(NONE, "商户不存在");
		} else if ("4023".equals(trans)) {
			merchants.get(cnlMchtId).putAll(mcht);
			reply = new Reply(OK, "修改成功");
		} else if ("4022".equals(trans)) {
			merchants.remove(cnlMchtId);
			reply = new Reply(OK, "删除成功");
		} else {
			return new Reply(FAIL, "不支持的交易码");
		}
		reply.fields.put("CNL_ID", mcht.get("CNL_ID"));
		reply.fields.put("CNL_MCHT_ID", cnlMchtId);
		reply.fields.put("MCHT_NAME", merchants.getOrDefault(cnlMchtId, mcht).get("MCHT_NAME"));
		return reply;
	}

	/** The buyer opens the QR/H5 pay address and pays the order behind it. */
	private void open(HttpExchange ex) throws IOException {
		Order order = orders.get(ex.getRequestURI().getPath().substring(PAY_PATH.length()));
		if (order == null || !PAYING.equals(order.status)) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.set(OK, "支付成功");
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	private Order original(Map<String, String> head, Map<String, String> tx) {
		return orders.get(head.get("ACCESS_ID") + "/" + tx.get("ORI_TRACE_NUM") + "/" + tx.get("ORI_TRANS_DATE"));
	}

	private Order newOrder(String id, String amount) {
		Order order = new Order();
		try {
			order.amount = Long.parseLong(amount);
		} catch (NumberFormatException e) {
			return null;
		}
		if (order.amount <= 0 || orders.putIfAbsent(id, order) != null) {
			return null;
		}
		return order;
	}

	/** the channel's answer for the first of names that is missing or empty, else null */
	private static Reply missing(Map<String, String> values, String... names) {
		for (String name : names) {
			String v = values.get(name);
			if (v == null || v.isEmpty()) {
				return new Reply(FAIL, name + "不能为空");
			}
		}
		return null;
	}

	private static String sign(String envelope) {
		return StubServer.digest("MD5", envelope + "<KEY>" + KEY + "</KEY>", "UTF-8");
	}

	/** child element name -> text of the first element called tag, or null if there is none */
	private static Map<String, String> children(Document doc, String tag) {
		NodeList list = doc.getElementsByTagName(tag);
		if (list.getLength() == 0) {
			return null;
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Node n = list.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				map.put(n.getNodeName(), n.getTextContent());
			}
		}
		return map;
	}

	private static String element(String name, String value) {
		if (value == null) {
			return "";
		}
		String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}

	private static void error(HttpExchange ex, String code, String msg) throws IOException {
		send(ex, "<ERROR>" + element("ERROR_CODE", code) + element("ERROR_MSG", msg) + "</ERROR>");
	}

	private static void send(HttpExchange ex, String xml) throws IOException {
		String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml;
		StubServer.reply(ex, 200, "text/plain",
				Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), "UTF-8");
	}
}
