package stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Stand-in for the Hdyx member-payment servers: the cashier (cashier.example: order, member-card
 * list, member-card pay) and the WeChat gateway the buyer lands on (gateway.example). Requests
 * are URL-encoded form posts. The order is signed with upper md5 of
 * tranCode=..&amp;merchantId=..&amp;merOrderNum=..&amp;totalAmt=..&amp;merTranDateTime=..&amp;backNeed=..
 * &amp;backUrl=..&amp;reqKey=key and answers JSON rspCode / retMessage / coreOrderIdSign; the card
 * calls are signed with upper md5 of their fields in the order sent + "&amp;key=" + key and answer
 * JSON resCode / resMsg / data. Orders and member cards live in memory.
 */
public class HdyxGateway {

	/** the merchant key this stand-in checks signatures with */
	public static final String KEY = "hdyx-merchant-key";
	/** the member (WeChat openId) who holds the cards below */
	public static final String MEMBER = "oHdyxMember0001";
	public static final String COFFEE_CARD = "6600000001";
	public static final String BOOK_CARD = "6600000002";
	/** a second member, whose one card's brand has no logo */
	public static final String OTHER_MEMBER = "oHdyxMember0002";
	public static final String TEA_CARD = "6600000003";

	private static final String[] ORDER_FIELDS = { "tranCode", "merchantId", "merOrderNum", "totalAmt",
			"merTranDateTime", "backNeed", "backUrl" };

	/** merchantId/merOrderNum -> order, and coreOrderIdSign -> the same order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	/** cardNo -> card */
	private final Map<String, Card> cards = new ConcurrentHashMap<String, Card>();
	/** merchantId/merOrderNum of the card payments */
	private final Map<String, String> cardPayments = new ConcurrentHashMap<String, String>();

	static class Order {
		String coreOrderIdSign;
		boolean paid;
	}

	static class Card {
		String openId;
		String brandId;
		String brandName;
		/** null for a brand without a logo: the list then answers logoUrl as JSON null */
		String logoUrl;
		/** 余额，单位分 */
		long balance;
	}

	public void register(StubServer server) {
		addCard(MEMBER, COFFEE_CARD, "B001", "示例咖啡", "http://cashier.example/logo/B001.png", 5000);
		addCard(MEMBER, BOOK_CARD, "B002", "示例书店", "http://cashier.example/logo/B002.png", 200);
		addCard(OTHER_MEMBER, TEA_CARD, "B003", "示例茶馆", null, 300);
		String cashier = "/ZenmeroGateway/cashier/";
		server.route("cashier.example", cashier + "Order/safeExecute.do", this::order);
		server.route("cashier.example", cashier + "MerCardGatewayV2/queryCardList.do", ex -> card(ex, this::cardList));
		server.route("cashier.example", cashier + "MerCardGatewayV2/safeExecute.do", ex -> card(ex, this::cardPay));
		server.route("gateway.example", "/weixinhyo/mobileGatewayMapping/authorize", this::buyerPays);
	}

	private void addCard(String openId, String cardNo, String brandId, String brandName, String logoUrl, long balance) {
		Card card = new Card();
		card.openId = openId;
		card.brandId = brandId;
		card.brandName = brandName;
		card.logoUrl = logoUrl;
		card.balance = balance;
		cards.put(cardNo, card);
	}

	// ---- order (QR pay) ----

	private void order(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8");
		StringBuilder link = new StringBuilder();
		boolean missing = false;
		for (String name : ORDER_FIELDS) {
			missing |= p.get(name) == null;
			link.append(link.length() == 0 ? "" : "&").append(name).append('=').append(p.get(name));
		}
		String expected = StubServer.digest("MD5", link + "&reqKey=" + KEY, "UTF-8").toUpperCase();
		JSONObject reply = new JSONObject();
		if (!expected.equals(p.get("sign"))) {
			reply.put("rspCode", "0002");
			reply.put("retMessage", "签名错误");
		} else if (missing || !p.get("totalAmt").matches("[1-9]\\d*")) {
			reply.put("rspCode", "0001");
			reply.put("retMessage", "参数错误");
		} else {
			Order order = new Order();
			order.coreOrderIdSign = "CORE" + System.nanoTime();
			Order known = orders.putIfAbsent(p.get("merchantId") + "/" + p.get("merOrderNum"), order);
			reply.put("rspCode", "0000");
			if (known != null && known.paid) {
				reply.put("retMessage", "订单已支付");
			} else {
				order = known == null ? order : known;
				orders.put(order.coreOrderIdSign, order);
				reply.put("retMessage", "下单成功");
				reply.put("coreOrderIdSign", order.coreOrderIdSign);
			}
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	/** The buyer, back from WeChat authorisation, pays the order named by coreOrderIdSign. */
	private void buyerPays(HttpExchange ex) throws IOException {
		Order order = orders.get(String.valueOf(StubServer.formParams(ex.getRequestURI().getRawQuery(), "UTF-8")
				.get("coreOrderIdSign")));
		if (order == null || order.paid) {
			StubServer.reply(ex, 404, "text/plain", "no open order", "UTF-8");
			return;
		}
		order.paid = true;
		StubServer.reply(ex, 200, "text/plain", "paid", "UTF-8");
	}

	// ---- member cards ----

	interface Action {
		JSONObject run(Map<String, String> p);
	}

	private void card(HttpExchange ex, Action action) throws IOException {
		Map<String, String> p = StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8");
		StringBuilder link = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!"sign".equals(e.getKey())) {
				link.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		String expected = StubServer.digest("MD5", link + "key=" + KEY, "UTF-8").toUpperCase();
		JSONObject reply;
		if (!expected.equals(p.get("sign"))) {
			reply = res("0002", "签名错误");
		} else if (p.get("merchantId") == null || p.get("openId") == null) {
			reply = res("0001", "参数错误");
		} else {
			reply = action.run(p);
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private static JSONObject res(String resCode, String resMsg) {
		JSONObject json = new JSONObject();
		json.put("resCode", resCode);
		json.put("resMsg", resMsg);
		return json;
	}

	private JSONObject cardList(Map<String, String> p) {
		JSONArray data = new JSONArray();
		for (Map.Entry<String, Card> e : cards.entrySet()) {
			Card card = e.getValue();
			if (card.openId.equals(p.get("openId"))) {
				Map<String, String> item = new LinkedHashMap<String, String>();
				item.put("cardNo", e.getKey());
				item.put("brandId", card.brandId);
				item.put("brandName", card.brandName);
				item.put("logoUrl", card.logoUrl);
				item.put("blance", String.valueOf(card.balance));
				item.put("beginDate", "20240101");
				item.put("endDate", "20991231");
				data.add(item);
			}
		}
		JSONObject json = res("0000", "查询成功");
		json.put("data", data);
		return json;
	}

	private JSONObject cardPay(Map<String, String> p) {
		Card card = p.get("cardNo") == null ? null : cards.get(p.get("cardNo"));
		if (card == null || !card.openId.equals(p.get("openId"))) {
			return res("0003", "会员卡不存在");
		}
		long amount;
		try {
			amount = Long.parseLong(p.get("totalAmt"));
		} catch (NumberFormatException e) {
			return res("0001", "参数错误");
		}
		synchronized (card) {
			if (amount <= 0 || amount > card.balance) {
				return res("0004", "余额不足");
			}
			if (cardPayments.putIfAbsent(p.get("merchantId") + "/" + p.get("merOrderNum"), p.get("cardNo")) != null) {
				return res("0005", "订单号重复");
			}
			card.balance -= amount;
		}
		return res("0000", "支付成功");
	}
}
