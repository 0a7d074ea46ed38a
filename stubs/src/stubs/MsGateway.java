/*
 * handle checks the sign of reqMsg and requires a cooperator, then acts on tranCode. It writes
 * respType, respCode and respMsg into one response object, and that object is serialised and
 * signed with the platform key whatever the outcome. enter draws codes from a counter that starts
 * at 1000, so the first is MS1001. A code drawn for a merchant id that already exists is skipped,
 * not reused.
 */
package stubs;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the MS (Minsheng) channel's merchant server, reached at http://localhost/nbp-smzf-hzf
 * (the program's setting enter.ms.url points there). Requests are JSON {cooperator, tranCode,
 * reqMsg, sign}, sign = Base64 SHA1withRSA of reqMsg with the merchant's key, checked with
 * stubs/keys/ms/merchant_public_key.pem. Replies are {respMsg, sign} signed with the platform key
 * stubs/keys/ms/platform_private_key.pem. MER_ENTER assigns a merchant code once per merchant id;
 * MER_QUERY returns it.
 */
public class MsGateway {

	public static final String PATH = "/nbp-smzf-hzf";
	public static final String KEYS = "stubs/keys/ms/";

	private final PublicKey merchantKey;
	private final PrivateKey platformKey;
	/** cooperator/merchantId -> merchant code */
	private final Map<String, String> merchants = new ConcurrentHashMap<String, String>();
	private final AtomicLong codes = new AtomicLong(1000);

	public MsGateway() {
		merchantKey = StubServer.pemPublicKey(KEYS + "merchant_public_key.pem");
		platformKey = StubServer.pemPrivateKey(KEYS + "platform_private_key.pem");
	}

	public void register(StubServer server) {
		server.route("localhost", PATH, this::handle);
	}

	private void handle(HttpExchange ex) throws IOException {
		JSONObject body = JSONObject.fromObject(StubServer.body(ex, "UTF-8"));
		String reqText = body.optString("reqMsg");
		JSONObject resp = new JSONObject();
		if (!StubServer.rsaVerify(merchantKey, reqText, body.optString("sign"), Base64.getMimeDecoder()::decode)) {
			header(resp, "E", "SIGN_ERROR", "验签失败");
		} else if (body.optString("cooperator").isEmpty()) {
			header(resp, "E", "PARAM_ERROR", "缺少字段 cooperator");
		} else {
			JSONObject req = JSONObject.fromObject(reqText);
			String id = body.getString("cooperator") + "/" + req.optString("merchantId");
			if ("MER_ENTER".equals(body.optString("tranCode"))) {
				enter(req, id, resp);
			} else if ("MER_QUERY".equals(body.optString("tranCode"))) {
				String code = merchants.get(id);
				if (code == null) {
					header(resp, "E", "MER_NOT_EXIST", "商户不存在");
				} else {
					header(resp, "S", "0000", "查询成功");
					resp.put("merchantCode", code);
				}
			} else {
				header(resp, "E", "TRAN_ERROR", "不支持的交易码");
			}
		}
		String respText = resp.toString();
		JSONObject reply = new JSONObject();
		reply.put("respMsg", respText);
		reply.put("sign", Base64.getEncoder().encodeToString(StubServer.rsaSign(platformKey, respText)));
		StubServer.reply(ex, 200, "application/json", reply.toString(), "UTF-8");
	}

	private void enter(JSONObject req, String id, JSONObject resp) {
		for (String field : new String[] { "payWay", "merchantId", "merchantName", "shortName", "category" }) {
			if (req.optString(field).isEmpty()) {
				header(resp, "E", "PARAM_ERROR", "缺少字段 " + field);
				return;
			}
		}
		String code = "MS" + codes.incrementAndGet();
		if (merchants.putIfAbsent(id, code) != null) {
			header(resp, "E", "MER_EXIST", "商户已存在");
			return;
		}
		header(resp, "S", "0000", "进件成功");
		resp.put("merchantId", req.getString("merchantId"));
		resp.put("merchantCode", code);
	}

	private static void header(JSONObject resp, String type, String code, String msg) {
		resp.put("respType", type);
		resp.put("respCode", code);
		resp.put("respMsg", msg);
	}

}
