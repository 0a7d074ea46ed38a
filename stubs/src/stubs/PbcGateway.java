package stubs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the PBC transfer gateway (gateway.example, /QS_wallet/index.php, the action in
 * act=): realtime transfer and its result query. Requests are UTF-8 form posts signed with
 * sign = upper(md5(urlencode(the values in the gateway's fixed order) + merchant_id + md5(key)));
 * replies are JSON status ("00" done, "99" refused) / result_msg / result, unsigned.
 * Transfers live in memory by serialNum.
 */
public class PbcGateway {

	/** the merchant key this stand-in checks signatures with (the sample key of pbcTransfer.util.Test) */
	public static final String KEY = "YOUR_KEY";

	/** the values each action signs, in the order the gateway joins them */
	private static final String[] TRANSFER_SIGNED = { "version", "trade_type", "serialNum", "cardholder",
			"bankaccount", "accountType", "phone_num", "bank_num", "bank_name", "payprice", "CardType", "Track35",
			"Track55", "ExpireDate", "password", "receive_cardholder", "receive_bankaccount", "toactType",
			"receive_phone_num", "receive_bank_num", "receive_bank_name", "need_to_resend", "original_pay_id",
			"deduction", "deduction_price" };
	private static final String[] QUERY_SIGNED = { "version", "bizDate", "serialNum" };

	/** serialNum -> pay id the gateway gave the transfer */
	private final Map<String, String> transfers = new ConcurrentHashMap<String, String>();

	public void register(StubServer server) {
		server.route("gateway.example", "/QS_wallet/index.php", this::answer);
	}

	private void answer(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8");
		String act = StubServer.pairs(ex.getRequestURI().getRawQuery()).get("act");
		JSONObject reply;
		if ("service_transfer_accounts_realtime".equals(act)) {
			reply = check(p, TRANSFER_SIGNED, "serialNum", "trade_type", "bankaccount", "payprice");
			if (reply == null) {
				reply = transfer(p);
			}
		} else if ("query_transfer_result_realtime".equals(act)) {
			reply = check(p, QUERY_SIGNED, "serialNum", "bizDate");
			if (reply == null) {
				reply = query(p);
			}
		} else {
			reply = answer("99", "不支持的接口", null);
		}
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	/** The refusal for a missing field or a bad sign, or null when the request may go on. */
	private JSONObject check(Map<String, String> p, String[] signed, String... required)
			throws UnsupportedEncodingException {
		for (String name : required) {
			if (isEmpty(p.get(name))) {
				return answer("99", "缺少参数" + name, null);
			}
		}
		if (isEmpty(p.get("merchant_id"))) {
			return answer("99", "缺少参数merchant_id", null);
		}
		StringBuilder values = new StringBuilder();
		for (String name : signed) {
			values.append(p.get(name) == null ? "" : p.get(name));
		}
		String md5Key = StubServer.digest("MD5", KEY, "UTF-8");
		String sign = StubServer.digest("MD5", URLEncoder.encode(values.toString(), "UTF-8")
				+ p.get("merchant_id") + md5Key, "UTF-8").toUpperCase();
		return sign.equals(p.get("sign")) ? null : answer("99", "签名错误", null);
	}

	private JSONObject transfer(Map<String, String> p) {
		try {
			if (Double.parseDouble(p.get("payprice")) <= 0) {
				return answer("99", "金额错误", null);
			}
		} catch (NumberFormatException e) {
			return answer("99", "金额错误", null);
		}
		String payId = "PBC" + System.nanoTime();
		if (transfers.putIfAbsent(p.get("serialNum"), payId) != null) {
			return answer("99", "流水号重复", null);
		}
		return answer("00", "转账成功", payId);
	}

	private JSONObject query(Map<String, String> p) {
		String payId = transfers.get(p.get("serialNum"));
		if (payId == null) {
			return answer("99", "交易不存在", null);
		}
		JSONObject json = answer("00", "转账成功", "SUCCESS");
		json.put("original_pay_id", payId);
		return json;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static JSONObject answer(String status, String msg, String result) {
		JSONObject json = new JSONObject();
		json.put("status", status);
		json.put("result_msg", msg);
		if (result != null) {
			json.put("result", result);
		}
		return json;
	}
}
