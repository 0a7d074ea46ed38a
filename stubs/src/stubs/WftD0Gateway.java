package stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the WFT D0 gateway, http://ccbzj.test.swiftpass.cn/sppay-interface-war/gateway:
 * merchant add (two_clean_store_add), D0 cash-out (single_cash_d0) and cash-out query
 * (cash_result_search). The body is charset=..&amp;data=&lt;xml&gt;&amp;dataType=xml&amp;partner=..
 * &amp;serviceName=..&amp;dataSign=md5(everything before "&amp;dataSign=" + KEY), not URL-encoded, so it
 * is split on the field names. Replies are &lt;response&gt; (&lt;queryResponse&gt; for the query)
 * with isSuccess T or F (and errorMsg), unsigned. Merchants and cash-outs live in memory.
 */
public class WftD0Gateway {

	/** the partner this stand-in knows, and its key */
	public static final String PARTNER = "101520000465";
	public static final String KEY = "wft-d0-partner-key";

	private static final String[] FIELDS = { "charset", "data", "dataType", "partner", "serviceName", "dataSign" };

	/** outMerchantId -> merchantId; merchantId/outTradeNo -> cash-out reply */
	private final Map<String, String> merchants = new ConcurrentHashMap<String, String>();
	private final Map<String, Map<String, String>> cashes = new ConcurrentHashMap<String, Map<String, String>>();
	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public void register(StubServer server) {
		server.route("ccbzj.test.swiftpass.cn", "/sppay-interface-war/gateway", this::answer);
	}

	private void answer(HttpExchange ex) throws IOException {
		String body = StubServer.body(ex, "UTF-8");
		Map<String, String> p = split(body);
		Map<String, String> data = StubServer.xmlFields(p.getOrDefault("data", ""));
		Map<String, String> reply;
		int signed = body.indexOf("&dataSign=");
		if (p.size() < FIELDS.length
				|| !StubServer.digest("MD5", body.substring(0, signed) + KEY, "UTF-8").equals(p.get("dataSign"))) {
			reply = fail("签名错误");
		} else if (!PARTNER.equals(p.get("partner"))) {
			reply = fail("合作方不存在");
		} else if ("two_clean_store_add".equals(p.get("serviceName"))) {
			reply = add(data);
		} else if ("single_cash_d0".equals(p.get("serviceName"))) {
			reply = cash(data);
		} else if ("cash_result_search".equals(p.get("serviceName"))) {
			reply = missing(data, "merchantId", "outTradeNo");
			if (reply == null) {
				Map<String, String> found = cashes.get(data.get("merchantId") + "/" + data.get("outTradeNo"));
				reply = found == null ? fail("提现单不存在") : found;
			}
		} else {
			reply = fail("不支持的服务 " + p.get("serviceName"));
		}
		String root = "cash_result_search".equals(p.get("serviceName")) ? "queryResponse" : "response";
		StubServer.reply(ex, 200, "text/xml", StubServer.xml(root, reply), "UTF-8");
	}

	private Map<String, String> add(Map<String, String> data) {
		Map<String, String> reply = missing(data, "merchantName", "outMerchantId", "bankAccount");
		if (reply != null) {
			return reply;
		}
		String merchantId = "1" + ids.incrementAndGet();
		if (merchants.putIfAbsent(data.get("outMerchantId"), merchantId) != null) {
			return fail("外部商户号已存在");
		}
		reply = ok();
		reply.put("merchantId", merchantId);
		reply.put("outMerchantId", data.get("outMerchantId"));
		return reply;
	}

	private Map<String, String> cash(Map<String, String> data) {
		Map<String, String> reply = missing(data, "merchantId", "outTradeNo", "tranAmount");
		if (reply != null) {
			return reply;
		} else if (!merchants.containsValue(data.get("merchantId"))) {
			return fail("商户不存在");
		} else if (!data.get("tranAmount").matches("[1-9]\\d{0,9}")) {
			return fail("提现金额错误");
		}
		reply = ok();
		reply.put("merchantId", data.get("merchantId"));
		reply.put("outTradeNo", data.get("outTradeNo"));
		reply.put("tranAmount", data.get("tranAmount"));
		reply.put("state", "SUCCESS");
		if (cashes.putIfAbsent(data.get("merchantId") + "/" + data.get("outTradeNo"), reply) != null) {
			return fail("提现单号重复");
		}
		return reply;
	}

	/**
	 * The fields in FIELDS order, each value running up to "&amp;" + the next field's name + "=";
	 * stops at the first field not found there.
	 */
	private static Map<String, String> split(String body) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		int from = 0;
		for (int i = 0; i < FIELDS.length; i++) {
			String head = (i == 0 ? "" : "&") + FIELDS[i] + "=";
			int end = i + 1 < FIELDS.length ? body.indexOf("&" + FIELDS[i + 1] + "=", from) : body.length();
			if (!body.startsWith(head, from) || end < 0) {
				break;
			}
			map.put(FIELDS[i], body.substring(from + head.length(), end));
			from = end;
		}
		return map;
	}

	private static Map<String, String> missing(Map<String, String> data, String... names) {
		for (String name : names) {
			String value = data.get(name);
			if (value == null || value.trim().isEmpty()) {
				return fail("缺少参数 " + name);
			}
		}
		return null;
	}

	private static Map<String, String> ok() {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("isSuccess", "T");
		return reply;
	}

	private static Map<String, String> fail(String errorMsg) {
		Map<String, String> reply = new LinkedHashMap<String, String>();
		reply.put("isSuccess", "F");
		reply.put("errorMsg", errorMsg);
		return reply;
	}
}
