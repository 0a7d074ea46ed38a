package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;

import net.sf.json.JSONObject;

/**
 * Stand-in for the Alipay open-API gateway (https://openapi.alipay.com/gateway.do): face-to-face
 * trade pay (bar code), precreate (QR code), query, refund and cancel. A request is a form post
 * (system parameters in the query string, biz_content in the body) signed with sign_type RSA:
 * SHA1withRSA over the sorted k=v pairs of all parameters but sign, checked with the app's public
 * key (stubs/keys/alipay/app_public_key.pem). Answers are
 * {"alipay_trade_x_response":{code,msg,...},"sign":...}, signed with the gateway's key
 * (stubs/keys/alipay/gateway_private_key.pem). Orders live in memory.
 */
public class AlipayGateway {

	public static final String APP_ID = "2016000000000001";
	/** the app's private key (PKCS#8, Base64) a client signs with */
	public static final String APP_PRIVATE_KEY = Base64.getEncoder()
			.encodeToString(StubServer.pemPrivateKey("stubs/keys/alipay/app_private_key.pem").getEncoded());

	private static final PublicKey APP_PUBLIC_KEY = StubServer.pemPublicKey("stubs/keys/alipay/app_public_key.pem");
	private static final PrivateKey GATEWAY_PRIVATE_KEY = StubServer.pemPrivateKey("stubs/keys/alipay/gateway_private_key.pem");

	/** app_id/out_trade_no -> order */
	private final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
	private final AtomicLong tradeSeq = new AtomicLong();

	static class Order {
		String tradeNo;
		BigDecimal total;
		BigDecimal refunded = BigDecimal.ZERO;
		/** WAIT_BUYER_PAY, TRADE_SUCCESS or TRADE_CLOSED */
		String status;
	}

	/** a business error, answered as code 40004 with its sub_code */
	static class Refusal extends RuntimeException {
		final String subCode;

		Refusal(String subCode, String subMsg) {
			super(subMsg);
			this.subCode = subCode;
		}
	}

	public void register(StubServer server) {
		server.route("openapi.alipay.com", "/gateway.do", this::gateway);
	}

	private void gateway(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.formParams(ex.getRequestURI().getRawQuery(), "UTF-8");
		p.putAll(StubServer.formParams(StubServer.body(ex, "UTF-8"), "UTF-8"));
		String method = p.get("method");
		String name = method == null ? "error_response" : method.replace('.', '_') + "_response";
		JSONObject res;
		if (!APP_ID.equals(p.get("app_id"))) {
			res = error("40004", "Business Failed", "isv.invalid-app-id", "无效的AppID参数");
		} else if (!"RSA".equals(p.get("sign_type")) || !StubServer.rsaVerify(APP_PUBLIC_KEY, StubServer.sortedLink(p, "sign"), p.get("sign"), Base64.getDecoder()::decode)) {
			res = error("40004", "Business Failed", "isv.invalid-signature", "验签出错");
		} else {
			JSONObject biz = JSONObject.fromObject(p.getOrDefault("biz_content", "{}"));
			String id = APP_ID + "/" + biz.optString("out_trade_no");
			try {
				if (biz.optString("out_trade_no").isEmpty()) {
					throw new Refusal("ACQ.INVALID_PARAMETER", "参数无效: out_trade_no");
				} else if ("alipay.trade.pay".equals(method)) {
					res = pay(id, biz);
				} else if ("alipay.trade.precreate".equals(method)) {
					res = precreate(id, biz);
				} else if ("alipay.trade.query".equals(method)) {
					res = query(order(id), biz);
				} else if ("alipay.trade.refund".equals(method)) {
					res = refund(order(id), biz);
				} else if ("alipay.trade.cancel".equals(method)) {
					res = cancel(order(id), biz);
				} else {
					res = error("40002", "Invalid Arguments", "isv.invalid-method", "不存在的方法名");
				}
			} catch (Refusal r) {
				res = error("40004", "Business Failed", r.subCode, r.getMessage());
			}
		}
		String content = res.toString();
		String sign = Base64.getEncoder().encodeToString(StubServer.rsaSign(GATEWAY_PRIVATE_KEY, content));
		String text = "{\"" + name + "\":" + content + ",\"sign\":\"" + sign + "\"}";
		StubServer.reply(ex, 200, "text/html", text, "UTF-8");
	}

	private JSONObject pay(String id, JSONObject biz) {
		String scene = biz.optString("scene");
		if (!"bar_code".equals(scene) && !"wave_code".equals(scene)) {
			throw new Refusal("ACQ.INVALID_PARAMETER", "参数无效: scene");
		}
		if (!biz.optString("auth_code").matches("(2[5-9]|30)\\d{14,22}")) {
			throw new Refusal("ACQ.PAYMENT_AUTH_CODE_INVALID", "支付失败，获取顾客账户信息失败，请顾客刷新付款码后重新收款");
		}
		// A valid bar-code pay always succeeds at once in this stub, unlike Alipay, which can
		// answer code 10003 and leave the trade waiting for the buyer to confirm.
		Order order = newOrder(id, biz, "TRADE_SUCCESS");
		JSONObject res = success(order, biz);
		res.put("buyer_logon_id", "buy***@example.com");
		res.put("total_amount", order.total.toPlainString());
		res.put("receipt_amount", order.total.toPlainString());
		return res;
	}

	private JSONObject precreate(String id, JSONObject biz) {
		Order order = newOrder(id, biz, "WAIT_BUYER_PAY");
		JSONObject res = success(null, biz);
		res.put("qr_code", "https://qr.alipay.com/bax0" + order.tradeNo);
		return res;
	}

	private JSONObject query(Order order, JSONObject biz) {
		JSONObject res = success(order, biz);
		res.put("trade_status", order.status);
		res.put("total_amount", order.total.toPlainString());
		return res;
	}

	private JSONObject refund(Order order, JSONObject biz) {
		BigDecimal amount = amount(biz, "refund_amount");
		synchronized (order) {
			if ("WAIT_BUYER_PAY".equals(order.status)) {
				throw new Refusal("ACQ.TRADE_STATUS_ERROR", "交易状态不合法");
			}
			if (order.refunded.add(amount).compareTo(order.total) > 0) {
				throw new Refusal("ACQ.REFUND_AMT_NOT_EQUAL_TOTAL", "退款金额超限");
			}
			// This stub ignores out_request_no, so each repeated call adds to refunded, unlike
			// Alipay, which treats a repeated out_request_no as the same refund.
			order.refunded = order.refunded.add(amount);
			if (order.refunded.compareTo(order.total) == 0) {
				order.status = "TRADE_CLOSED";
			}
		}
		JSONObject res = success(order, biz);
		res.put("fund_change", "Y");
		res.put("refund_fee", order.refunded.toPlainString());
		return res;
	}

	private JSONObject cancel(Order order, JSONObject biz) {
		String action;
		synchronized (order) {
			action = "TRADE_SUCCESS".equals(order.status) ? "refund" : "close";
			order.refunded = "refund".equals(action) ? order.total : order.refunded;
			order.status = "TRADE_CLOSED";
		}
		JSONObject res = success(order, biz);
		res.put("retry_flag", "N");
		res.put("action", action);
		return res;
	}

	private Order newOrder(String id, JSONObject biz, String status) {
		if (biz.optString("subject").isEmpty()) {
			throw new Refusal("ACQ.INVALID_PARAMETER", "参数无效: subject");
		}
		Order order = new Order();
		order.total = amount(biz, "total_amount");
		order.status = status;
		order.tradeNo = String.format("%tY%<tm%<td2200%014d", System.currentTimeMillis(), tradeSeq.incrementAndGet());
		if (orders.putIfAbsent(id, order) != null) {
			throw new Refusal("ACQ.TRADE_HAS_SUCCESS", "交易已存在");
		}
		return order;
	}

	private Order order(String id) {
		Order order = orders.get(id);
		if (order == null) {
			throw new Refusal("ACQ.TRADE_NOT_EXIST", "交易不存在");
		}
		return order;
	}

	private static BigDecimal amount(JSONObject biz, String key) {
		try {
			BigDecimal amount = new BigDecimal(biz.optString(key));
			if (amount.signum() > 0 && amount.scale() <= 2) {
				return amount;
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		throw new Refusal("ACQ.INVALID_PARAMETER", "参数无效: " + key);
	}

	private static JSONObject success(Order order, JSONObject biz) {
		JSONObject res = new JSONObject();
		res.put("code", "10000");
		res.put("msg", "Success");
		res.put("out_trade_no", biz.optString("out_trade_no"));
		if (order != null) {
			res.put("trade_no", order.tradeNo);
		}
		return res;
	}

	private static JSONObject error(String code, String msg, String subCode, String subMsg) {
		JSONObject res = new JSONObject();
		res.put("code", code);
		res.put("msg", msg);
		res.put("sub_code", subCode);
		res.put("sub_msg", subMsg);
		return res;
	}
}
