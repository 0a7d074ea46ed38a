/*
 * Wraps a remote payment gateway's HTTP API for barcode payment, QR-code payment, order query,
 * cancel, refund and refund query, and returns typed response objects instead of throwing on
 * network or parse trouble. Each operation builds a parameter map, signs it with an MD5 digest of
 * the joined parameters plus the merchant key, adds the sign, and sends a GET to the configured
 * endpoint. Pay, QR and query replies are parsed as JSON; cancel, refund and refund-query replies
 * are parsed as XML. All of them are mapped to result constants and messages. The merchant number
 * and key must be set before any call, since every request reads them. cancel can fall back on
 * refund, and refund can fall back on refundQuery.
 */
package com.meldavo.baidu;

import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.RequestTool;
import com.meldavo.paytool.util.Util;
import com.meldavo.paytool.util.XMLParser;
import com.meldavo.paytool.util.http.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.xml.sax.SAXException;

public class Baidu {

	/**
	 * Merchant number, sent as sp_no by cancel, query and refundQuery. It is reached through
	 * getMchId/setMchId.
	 */
	private String sp_no;
	/**
	 * Signing secret. It is appended as "&key=<key>" only to the string that is hashed, and each
	 * method removes any "key" entry from the map before building the URL it sends.
	 */
	private String key;

	public String getMchId() {
		return sp_no;
	}

	public void setMchId(String sp_no) {
		this.sp_no = sp_no;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Endpoints are read through their getters when each call is made, so a setter changes the
	 * target of later calls. refundQueryUrl has no setter in this class and keeps its default.
	 */
	private String BSCpayUrl = "https://www.baifubao.com/o2o/0/b2c/0/api/0/pay/0";
	private String CSBpayUrl = "https://www.baifubao.com/o2o/0/code/0/create/0";
	private String queryUrl = "https://www.baifubao.com/o2o/0/b2c/0/api/0/query_trans/0";
	private String cancelUrl = "https://www.baifubao.com/api/0/cancel";
	private String refundUrl = "https://www.baifubao.com/api/0/refund";
	private String refundQueryUrl = "https://www.baifubao.com/api/0/refund/0/query";

	public String getBSCpayUrl() {
		return BSCpayUrl;
	}

	public void setBSCpayUrl(String bSCpayUrl) {
		BSCpayUrl = bSCpayUrl;
	}

	public String getCSBpayUrl() {
		return CSBpayUrl;
	}

	public void setCSBpayUrl(String cSBpayUrl) {
		CSBpayUrl = cSBpayUrl;
	}

	public String getQueryUrl() {
		return queryUrl;
	}

	public void setQueryUrl(String queryUrl) {
		this.queryUrl = queryUrl;
	}

	public String getCancelUrl() {
		return cancelUrl;
	}

	public void setCancelUrl(String cancelUrl) {
		this.cancelUrl = cancelUrl;
	}

	public void setRefundUrl(String refundUrl) {
		this.refundUrl = refundUrl;
	}

	public String getRefundUrl() {
		return refundUrl;
	}

	public String getRefundQueryUrl() {
		return refundQueryUrl;
	}

	/**
	 * Signs the parameter map the request builds. The GBK URL-encoded goods_name and the optional
	 * profit_solution are put into the map only after the sign is computed. A null reply maps to
	 * PAY_UNKNOW, ret "0" to PAY_SUCCESS, "69556" to PAY_UNKNOW, and any other ret to PAY_FAIL.
	 */
	public BaiduBSCPayResponse BSCPay(BaiduBSCPayRequest req) {
		Logger.info("call BSCPay begin");
		BaiduBSCPayResponse res = new BaiduBSCPayResponse();
		Map<String, String> map = req.getPayParaMap(this);
		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		// The hash input is the joined parameters followed by "&key=<key>", digested over GBK
		// bytes. The same pattern is used by every operation here.
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");
		String goods_name = "";
		String profit_solution = "";
		try {
			// If encoding fails, the catch only prints the trace, and the empty goods_name or
			// profit_solution is still sent.
			goods_name = URLEncoder.encode(req.getTradeName(), "GBK");
			if (req.getProfitSolution() != null) {
				profit_solution = URLEncoder.encode(req.getProfitSolution(), "GBK");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		map.put("goods_name", goods_name);
		if (req.getProfitSolution() != null) {
			map.put("profit_solution", profit_solution);
		}

		String signedLink = RequestTool.createLinkString(map);

		signedLink = getBSCpayUrl() + '?' + signedLink;
		Logger.info("get url: " + signedLink);
		// A null return from the HTTP helper is treated as a network failure rather than as a
		// gateway answer.
		String result = HttpUtil.getInstance().get(signedLink, "utf-8");

		if (result == null) {
			res.setPayResult(BaiduBSCPayResponse.PAY_UNKNOW);
			res.setResultMsg("支付失败,请检查网络配置");
			return res;
		}

		/* 处理百度返回参数 */
		Logger.info("result = " + result);
		res.setRawData(result);
		// The reply must contain both ret and msg, because net.sf.json's getString throws
		// JSONException for a missing key and nothing here catches it.
		JSONObject json = JSONObject.fromObject(result);
		String ret = json.getString("ret");
		String msg = json.getString("msg");
		if ("0".equals(ret)) {
			/* 如果是成功处理 */
			res.setPayResult(BaiduBSCPayResponse.PAY_SUCCESS);
			res.setResultMsg("支付成功");
			return res;
		} else if ("69556".equals(ret)) {
			// This code yields an unknown result rather than a failure, so callers can tell it
			// apart from a definite decline.
			res.setPayResult(BaiduBSCPayResponse.PAY_UNKNOW);
			msg = StringEscapeUtils.unescapeJava(msg);
			res.setResultMsg(msg);
		} else {
			res.setPayResult(BaiduBSCPayResponse.PAY_FAIL);
			msg = StringEscapeUtils.unescapeJava(msg);
			res.setResultMsg(msg);
		}
		return res;
	}

	/**
	 * fee is used only when the gateway answers err_no "104". In that case the cancel is replaced
	 * by a refund of that amount.
	 */
	public BaiduCancelResponse cancel(String tradeNo, String fee) {
		Logger.info("call cancel begin");
		BaiduCancelResponse res = new BaiduCancelResponse();
		Map<String, String> map = new HashMap<String, String>();
		map.put("sp_no", this.getMchId());
		map.put("sign_method", "1");
		map.put("output_type", "1");
		map.put("output_charset", "1");
		map.put("order_no", tradeNo);
		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");
		String signedLink = RequestTool.createLinkString(map);
		signedLink = getCancelUrl() + '?' + signedLink;
		System.out.println(signedLink);
		// Unlike the other calls, this reply is read as gbk.
		String result = HttpUtil.getInstance().get(signedLink, "gbk");
		if (result == null) {
			res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
			res.setResultMsg("撤销失败，请检查网络设置");
			Logger.info("call cancel end: " + res.toString());
			return res;
		}
		try {
			// The XML prolog's declared encoding is rewritten from gbk to utf-8 before the
			// already-decoded string is handed to the XML parser.
			result = new String(result.getBytes("utf-8"), "utf-8");
			result = result.replace("encoding=\"gbk\"", "encoding=\"utf-8\"");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		res.setRawData(result);
		Logger.info(result);
		Map<String, Object> resMap = null;
		try {
			// Every parser exception returns CANCEL_FAIL at once, with rawData already recorded
			// for inspection.
			resMap = XMLParser.getMapFromXML(result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (IOException e) {
			e.printStackTrace();
			res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (SAXException e) {
			e.printStackTrace();
			res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		}
		// Both values are null if the element is absent, and a missing err_no falls through to the
		// final branch as CANCEL_FAIL.
		String err_no = (String) resMap.get("err_no");
		String err_msg = (String) resMap.get("err_msg");
		System.out.println("err_no = " + err_no + ", err_msg=" + err_msg);

		if ("0".equals(err_no)) {
			res.setCancelResult(BaiduCancelResponse.CANCEL_SUCCESS);
			res.setResultMsg(err_msg);
			return res;
		} else if ("104".equals(err_no)) {
			BaiduRefundRequest req = new BaiduRefundRequest();
			req.setRefundFee(fee);
			req.setRefundNo(tradeNo);
			req.setRefundTime(Util.getCurrentTime());
			req.setTradeNo(tradeNo);
			BaiduRefundResponse refundRes = refund(req);
			if (BaiduRefundResponse.REFUND_SUCCESS.equals(refundRes.getRefundResult())) {
				res.setCancelResult(BaiduCancelResponse.CANCEL_SUCCESS);
				res.setResultMsg("已退款");
				return res;
			} else {
				res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
				res.setResultMsg(err_msg);
				return res;
			}
		} else {
			res.setCancelResult(BaiduCancelResponse.CANCEL_FAIL);
			res.setResultMsg(err_msg);
			return res;
		}
	}

	/**
	 * Signs the request's map, then adds the GBK-encoded return_url after signing and sends the
	 * request. The XML reply's ret_code decides the outcome, and a null reply is resolved through
	 * refundQuery instead.
	 */
	public BaiduRefundResponse refund(BaiduRefundRequest req) {
		Logger.info("call refund begin");
		BaiduRefundResponse res = new BaiduRefundResponse();
		Map<String, String> map = req.getReqParaMap(this);
		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");
		String return_url = "";
		try {
			return_url = URLEncoder.encode(req.getNotifyUrl(), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("return_url", return_url);
		String signedLink = RequestTool.createLinkString(map);
		signedLink = getRefundUrl() + '?' + signedLink;
		Logger.info(signedLink);
		String result = HttpUtil.getInstance().get(signedLink, "utf-8");
		Logger.info(result);
		if (result == null) {
			// A null reply leaves the refund's state open, so the result starts as REFUND_UNKNOW
			// and refundQuery is tried. A query that itself fails is skipped with continue, and
			// the first query that succeeds settles the result and ends the loop with break.
			// Example: if the first query fails and the second succeeds with REFUND_SUCCESS, two
			// queries run and the result is REFUND_SUCCESS. If all three fail, the result stays
			// REFUND_UNKNOW with the network message.
			res.setRefundResult(BaiduRefundResponse.REFUND_UNKNOW);
			res.setResultMsg("撤销失败，请检查网络设置");
			for (int i = 0; i < 3; i++) {// 最多查询三次
				BaiduRefundQueryResponse refQueryRes = refundQuery(req.getTradeNo());
				if (!BaiduRefundQueryResponse.QUERY_SUCCESS.equals(refQueryRes.getQueryResult())) {
					continue;
				}
				if (BaiduRefundQueryResponse.REFUND_SUCCESS.equals(refQueryRes.getRefundResult())) {
					res.setRefundResult(BaiduRefundResponse.REFUND_SUCCESS);
					res.setResultMsg("退款成功");
				} else {
					res.setRefundResult(BaiduRefundResponse.REFUND_FAIL);
					res.setResultMsg(refQueryRes.getResultMsg());
				}
				break;
			}
			return res;
		}
		res.setRawData(result);
		Map<String, Object> resMap = null;
		try {
			resMap = XMLParser.getMapFromXML(result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			// Parse failures here report REFUND_UNKNOW, not REFUND_FAIL.
			res.setRefundResult(BaiduRefundResponse.REFUND_UNKNOW);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (IOException e) {
			e.printStackTrace();
			res.setRefundResult(BaiduRefundResponse.REFUND_UNKNOW);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (SAXException e) {
			e.printStackTrace();
			res.setRefundResult(BaiduRefundResponse.REFUND_UNKNOW);
			res.setResultMsg("返回数据解析失败");
			return res;
		}
		String ret_code = (String) resMap.get("ret_code");
		// Only ret_code "1" counts as success, and every other value, including null, is a
		// failure.
		if ("1".equals(ret_code)) {
			res.setRefundResult(BaiduRefundResponse.REFUND_SUCCESS);
			res.setResultMsg("退款成功");
		} else {
			res.setRefundResult(BaiduRefundResponse.REFUND_FAIL);
			String message = "";
			// Codes not listed leave message empty. For example, ret_code "99" or a missing code
			// gives only the prefix "退款失败：".
			if ("2".equals(ret_code)) {
				message = "交易不存在";
			} else if ("3".equals(ret_code)) {
				message = "商户不存在";
			} else if ("4".equals(ret_code)) {
				message = "退款金额不正确";
			} else if ("5".equals(ret_code)) {
				message = "交易状态不正确";
			} else if ("6".equals(ret_code)) {
				message = "系统错误";
			} else if ("7".equals(ret_code)) {
				message = "支付密码错误";
			} else if ("8".equals(ret_code)) {
				message = "退款状态不正确";
			} else if ("9".equals(ret_code)) {
				message = "买卖家账户被冻结";
			} else if ("10".equals(ret_code)) {
				message = "账户金额不足";
			} else if ("11".equals(ret_code)) {
				message = "退款重复调用";
			} else if ("12".equals(ret_code)) {
				message = "请求超时";
			} else if ("13".equals(ret_code)) {
				message = "sp_refund_no超出21位";
			} else if ("14".equals(ret_code)) {
				message = "sp_refund_no重复";
			} else if ("15".equals(ret_code)) {
				message = "此交易不允许部分退款";
			} else if ("16".equals(ret_code)) {
				message = "此银行不支持原路返回";
			} else if ("5801".equals(ret_code)) {
				message = "缺少参数";
			} else if ("5802".equals(ret_code)) {
				message = "无效参数";
			} else if ("5803".equals(ret_code)) {
				message = "无效的签名方法";
			} else if ("5804".equals(ret_code)) {
				message = "签名失败";
			} else if ("5805".equals(ret_code)) {
				message = "交易和商户不匹配";
			} else if ("5806".equals(ret_code)) {
				message = "内部错误，请重试";
			} else if ("5809".equals(ret_code)) {
				message = "退款记录不存在";
			} else if ("5810".equals(ret_code)) {
				message = "交易状态不正确，不允许退款";
			} else if ("5009".equals(ret_code)) {
				message = "请求超时";
			}
			res.setResultMsg("退款失败：" + message);
		}
		return res;
	}

	/**
	 * Signs order_no, input_charset, version, sign_method and sp_no, then reads a JSON reply whose
	 * content object carries the trade state.
	 */
	public BaiduQueryResponse query(String tradeNo) {
		Logger.info("call query begin");
		BaiduQueryResponse res = new BaiduQueryResponse();

		Map<String, String> map = new HashMap<String, String>();
		map.put("order_no", tradeNo);
		map.put("input_charset", "1");
		map.put("version", "2");
		map.put("sign_method", "1");
		map.put("sp_no", this.getMchId());
		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");
		String signedLink = RequestTool.createLinkString(map);
		signedLink = getQueryUrl() + '?' + signedLink;

		/* 请求百度的URL并获取相应结果 */
		Logger.info("get URL: " + signedLink);
		String result = HttpUtil.getInstance().get(signedLink, "utf-8");

		if (result == null) {
			res.setQueryResult(BaiduQueryResponse.QUERY_FAIL);
			res.setResultMsg("查询失败，请检查网络设置");
			return res;
		}

		/* 处理百度返回参数 */
		Logger.info(result);
		res.setRawData(result);
		JSONObject json = JSONObject.fromObject(result);
		String ret = json.getString("ret");
		String msg = json.getString("msg");
		// QUERY_SUCCESS means the query itself worked, not that the trade was paid. The trade's
		// own state is pay_result, which is stored as tradeStatus.
		if ("0".equals(ret)) {
			/* 如果是成功处理 */
			JSONObject content = json.getJSONObject("content");

			String pay_result = content.getString("pay_result");
			// optString returns "" when bfb_order_no is absent, so the gateway order number is set
			// only when it is present and non-empty.
			String baiduTradeNo = content.optString("bfb_order_no");
			if (!StringUtils.isEmpty(baiduTradeNo)) {
				res.setBaiduTradeNo(baiduTradeNo);
			}
			res.setQueryResult(BaiduQueryResponse.QUERY_SUCCESS);
			res.setTradeStatus(pay_result);
			if (BaiduQueryResponse.TRADE_SUCCESS.equals(pay_result))
				res.setResultMsg("支付成功");
			else if (BaiduQueryResponse.TRADE_WAIT_PAY.equals(pay_result))
				res.setResultMsg("待支付");
			else {
				// For any status other than paid or waiting, content must carry pay_err_info,
				// which becomes the message.
				String errorMsg = content.getString("pay_err_info");
				res.setResultMsg(errorMsg);
			}
		} else {
			res.setQueryResult(BaiduQueryResponse.QUERY_FAIL);
			// The message joins msg and ret with a colon; for example, msg "x" and ret "5" give
			// "x:5".
			res.setResultMsg(msg + ':' + ret);
		}
		Logger.info("queryResult = " + res);
		return res;
	}

	/**
	 * Builds its own map with service_code "12" and XML output, signs it like the other calls, and
	 * reads ret_code from the XML reply. refund also calls this method when its own reply is null.
	 */
	public BaiduRefundQueryResponse refundQuery(String tradeNo) {
		Logger.info("call query begin");
		BaiduRefundQueryResponse res = new BaiduRefundQueryResponse();

		Map<String, String> map = new HashMap<String, String>();
		map.put("order_no", tradeNo);
		map.put("service_code", "12");
		map.put("version", "2");
		map.put("sign_method", "1");
		map.put("output_type", "1");
		map.put("output_charset", "1");
		map.put("sp_no", this.getMchId());
		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		// 日志中不输出密钥
		Logger.info("link: " + link.substring(0, link.lastIndexOf("&key=")));
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");
		String signedLink = RequestTool.createLinkString(map);
		signedLink = getRefundQueryUrl() + '?' + signedLink;

		/* 请求百度的URL并获取相应结果 */
		Logger.info("get URL: " + signedLink);
		String result = HttpUtil.getInstance().get(signedLink, "utf-8");

		if (result == null) {
			res.setQueryResult(BaiduRefundQueryResponse.QUERY_FAIL);
			res.setResultMsg("查询失败，请检查网络设置");
			return res;
		}

		/* 处理百度返回参数 */
		Logger.info(result);
		res.setRawData(result);
		Map<String, Object> resMap = null;
		try {
			resMap = XMLParser.getMapFromXML(result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			// queryResult is not set to QUERY_SUCCESS on parse failure, so the retry loop in
			// refund treats this as a failed query and tries again.
			res.setRefundResult(BaiduRefundQueryResponse.REFUND_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (IOException e) {
			e.printStackTrace();
			res.setRefundResult(BaiduRefundQueryResponse.REFUND_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		} catch (SAXException e) {
			e.printStackTrace();
			res.setRefundResult(BaiduRefundQueryResponse.REFUND_FAIL);
			res.setResultMsg("返回数据解析失败");
			return res;
		}
		String ret = (String) resMap.get("ret_code");
		// QUERY_SUCCESS is set as soon as the XML parses, even if ret_code is missing. Codes "1",
		// "2" and "3" count as refunded, and anything else, including null, is REFUND_FAIL with
		// the code appended, for example "退款失败:null".
		res.setQueryResult(BaiduRefundQueryResponse.QUERY_SUCCESS);
		if ("1".equals(ret) || "2".equals(ret) || "3".equals(ret)) {
			res.setRefundResult(BaiduRefundQueryResponse.REFUND_SUCCESS);
			res.setResultMsg("退款成功");
		} else {
			res.setRefundResult(BaiduRefundQueryResponse.REFUND_FAIL);
			res.setResultMsg("退款失败:" + ret);
		}

		Logger.info("queryResult = " + res);
		return res;
	}

	/**
	 * Signs the request's map, then adds return_url, goods_name, the optional profit_solution and
	 * the code settings, all after the sign is computed. On ret "0" the reply's content string is
	 * the QR code.
	 */
	public BaiduQrCodeResponse CSBPay(BaiduCSBPayRequest req) {
		Logger.info("call CSBPay begin");
		BaiduQrCodeResponse res = new BaiduQrCodeResponse();
		Map<String, String> map = req.getReqParaMap(this);

		String link = RequestTool.createLinkString(map);
		link = link + "&key=" + this.getKey();
		String sign = MD5.MD5Encode(link, "GBK");
		map.put("sign", sign);
		map.remove("key");

		String return_url = "";
		String tradeName = "";
		String profit_solution = "";
		try {
			return_url = URLEncoder.encode(req.getNotifyUrl(), "GBK");
			tradeName = URLEncoder.encode(req.getTradeName(), "GBK");
			if (req.getProfitSolution() != null) {
				profit_solution = URLEncoder.encode(req.getProfitSolution(), "GBK");
			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		if (req.getProfitSolution() != null) {
			map.put("profit_solution", profit_solution);
		}

		map.put("return_url", return_url);
		map.put("goods_name", tradeName);
		// These three values come straight from the request without URL encoding and are added
		// after signing, like the encoded fields above.
		map.put("code_type", req.getCodeType());
		map.put("code_size", req.getCodeSize());
		map.put("output_type", req.getOutputType());
		String signedLink = RequestTool.createLinkString(map);
		signedLink = getCSBpayUrl() + '?' + signedLink;
		Logger.info(signedLink);
		String result = HttpUtil.getInstance().get(signedLink, "utf-8");
		Logger.info(result);
		if (result == null) {
			res.setQrcodeResult(BaiduQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg("二维码获取失败，请检查网络配置");
			return res;
		}
		res.setRawData(result);
		JSONObject json = JSONObject.fromObject(result);
		String ret = json.getString("ret");
		// Any ret other than "0" is a failure, and the gateway's msg is appended to the failure
		// message.
		if ("0".equals(ret)) {
			res.setQrcodeResult(BaiduQrCodeResponse.QRCODE_SUCCESS);
			String qrcode = json.getString("content");
			res.setQrcode(qrcode);
			res.setResultMsg("获取成功");
		} else {
			String msg = json.getString("msg");
			res.setQrcodeResult(BaiduQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg("获取二维码失败：" + msg);
		}
		return res;
	}

}
