package stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for SwiftPass merchant entry (微信商户入驻), https://pay.swiftpass.cn/mch/enter: an
 * &lt;xml&gt; of CDATA values signed with sign = md5(sorted non-empty k=v&amp;... of the plain
 * values + "&amp;key=" + KEY). A bad signature, unknown service provider or missing field gets
 * status 400 and a message; a merchant name entered before gets result_code 1; otherwise a new
 * mch_id with status and result_code 0. Replies are unsigned; entered names live in memory.
 */
public class SwiftPassGateway {

	/** the service provider this stand-in knows, and its key */
	public static final String MCH_ID = "175510359638";
	public static final String KEY = "swiftpass-agent-key";

	private static final String[] REQUIRED = { "mcht_name", "mcht_stname", "service_phone", "contact", "id_no",
			"contact_email", "bank_name", "province", "city", "area", "address" };

	private final Set<String> names = ConcurrentHashMap.newKeySet();
	private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public void register(StubServer server) {
		server.route("pay.swiftpass.cn", "/mch/enter", this::enter);
	}

	private void enter(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.xmlFields(StubServer.body(ex, "UTF-8"));
		Map<String, String> card = StubServer.pairs(p.getOrDefault("bank_name", ""));
		Map<String, String> reply = new LinkedHashMap<String, String>();
		String sign = StubServer.digest("MD5", StubServer.sortedLink(p, "sign") + "&key=" + KEY, "UTF-8");
		String missing = null;
		for (String name : REQUIRED) {
			if (missing == null && (p.get(name) == null || p.get(name).isEmpty())) {
				missing = name;
			}
		}
		if (!sign.equals(p.get("sign"))) {
			reply.put("status", "400");
			reply.put("message", "签名错误");
		} else if (!MCH_ID.equals(p.get("mch_id"))) {
			reply.put("status", "400");
			reply.put("message", "服务商不存在");
		} else if (missing != null || "null".equals(card.get("card_no")) || "null".equals(card.get("card_name"))) {
			reply.put("status", "400");
			reply.put("message", "缺少参数 " + (missing != null ? missing : "bank_name"));
		} else if (!names.add(p.get("mcht_name"))) {
			reply.put("status", "0");
			reply.put("result_code", "1");
			reply.put("err_msg", "商户已入驻");
		} else {
			reply.put("status", "0");
			reply.put("result_code", "0");
			reply.put("mch_id", Long.toString(ids.incrementAndGet()));
		}
		StubServer.reply(ex, 200, "text/xml", StubServer.xml("xml", reply), "UTF-8");
	}
}
