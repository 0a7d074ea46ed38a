package stubs;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.meldavo.paytool.util.XMLParser;
import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the WeChat Pay API (api.mch.weixin.qq.com): the overseas exchange-rate query
 * /pay/queryexchagerate. Requests and replies are &lt;xml&gt; signed the WeChat Pay v2 way:
 * sign = upper(md5(sorted non-empty k=v&amp;... + "&amp;key=" + key)). A bad sign or a missing
 * field gets return_code FAIL with return_msg (unsigned); an unknown currency or a bad date gets
 * result_code FAIL with err_code_des (signed). Rates are the gateway's table, times 10^8.
 */
public class WxPayGateway {

	/** the merchant API key this stand-in checks signatures with (the sample key of weixin.queryRateTest) */
	public static final String KEY = "YOUR_API_KEY";

	/** fee_type -> rate to CNY times 10^8 */
	private final Map<String, String> rates = Map.of("CNY", "100000000", "USD", "715000000", "HKD", "91000000",
			"EUR", "780000000", "JPY", "4800000");

	public void register(StubServer server) {
		server.route("api.mch.weixin.qq.com", "/pay/queryexchagerate", this::queryRate);
	}

	private void queryRate(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		Map<String, String> reply = new LinkedHashMap<String, String>();
		try {
			for (Map.Entry<String, Object> e : XMLParser.getMapFromXML(StubServer.body(ex, "UTF-8")).entrySet()) {
				p.put(e.getKey(), String.valueOf(e.getValue()));
			}
		} catch (Exception e) {
			answer(ex, fail(reply, "XML格式错误"), false);
			return;
		}
		for (String name : new String[] { "appid", "mch_id", "fee_type", "date", "sign" }) {
			if (p.get(name) == null || p.get(name).isEmpty()) {
				answer(ex, fail(reply, "缺少参数" + name), false);
				return;
			}
		}
		if (!sign(p).equals(p.get("sign"))) {
			answer(ex, fail(reply, "签名错误"), false);
			return;
		}
		reply.put("return_code", "SUCCESS");
		reply.put("return_msg", "OK");
		reply.put("appid", p.get("appid"));
		reply.put("mch_id", p.get("mch_id"));
		reply.put("sub_mch_id", p.get("sub_mch_id"));
		reply.put("fee_type", p.get("fee_type"));
		String date = p.get("date");
		if (!date.matches("\\d{8}")) {
			reply.put("result_code", "FAIL");
			reply.put("err_code", "PARAM_ERROR");
			reply.put("err_code_des", "日期格式错误");
		} else if (!rates.containsKey(p.get("fee_type"))) {
			reply.put("result_code", "FAIL");
			reply.put("err_code", "PARAM_ERROR");
			reply.put("err_code_des", "不支持的币种");
		} else {
			reply.put("result_code", "SUCCESS");
			reply.put("rate", rates.get(p.get("fee_type")));
			reply.put("rate_time", date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + " 10:00:00");
		}
		answer(ex, reply, true);
	}

	private static Map<String, String> fail(Map<String, String> reply, String msg) {
		reply.put("return_code", "FAIL");
		reply.put("return_msg", msg);
		return reply;
	}

	private static String sign(Map<String, String> p) {
		return StubServer.digest("MD5", StubServer.sortedLink(p, "sign") + "&key=" + KEY, "UTF-8").toUpperCase();
	}

	private static void answer(HttpExchange ex, Map<String, String> reply, boolean signed) throws IOException {
		if (signed) {
			reply.put("sign", sign(reply));
		}
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : reply.entrySet()) {
			if (e.getValue() != null) {
				xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></")
						.append(e.getKey()).append('>');
			}
		}
		StubServer.reply(ex, 200, "text/xml", xml.append("</xml>").toString(), "UTF-8");
	}
}
