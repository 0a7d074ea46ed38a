/*
 * Gateway client with three calls: creating an order that yields a WeChat authorize link, listing
 * member cards, and paying with a member card. Each call signs the request with the merchant key
 * (uppercase MD5), posts it form-encoded through HttpUtil, parses the JSON reply with Gson and
 * fills a response object. A signing failure or a null reply is reported through the response
 * rather than thrown, but a reply that is not a JSON object throws to the caller. setKey, and for
 * CSBPay setAppId, must be called first; the endpoint URLs have defaults that can be overridden.
 */
package com.meldavo.hdyx.pay;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldavo.hdyx.request.HdyxCSBPayRequest;
import com.meldavo.hdyx.request.HdyxMemCardPayRequest;
import com.meldavo.hdyx.request.HdyxPayRequest;
import com.meldavo.hdyx.request.HdyxQueryCardRequest;
import com.meldavo.hdyx.response.HdyxCardData;
import com.meldavo.hdyx.response.HdyxMemCardResponse;
import com.meldavo.hdyx.response.HdyxQrCodeResponse;
import com.meldavo.hdyx.response.HdyxQueryCardResponse;
import com.meldavo.paytool.log.Logger;
import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.http.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Hdyx{

	//微信授权的地方
	private String URL_WEIXIN_OAUTH = "https://open.weixin.qq.com/connect/oauth2/authorize";
	
	//微信服务商网关地址
	private String urlMscnewGateway = "http://gateway.example/weixinhyo/mobileGatewayMapping/authorize";
	
	//下单地址
	private String urlMscnewOrder = "http://cashier.example/ZenmeroGateway/cashier/Order/safeExecute.do";

	//东软云的查询会员卡地址
	private String urlMscnewCashierQueryCard = "http://cashier.example/ZenmeroGateway/cashier/MerCardGatewayV2/queryCardList.do";

	//东软云的使用会员卡地址
	private String urlMscnewCashierExecute = "http://cashier.example/ZenmeroGateway/cashier/MerCardGatewayV2/safeExecute.do";
	
	//商户的key
	private String key;
	//商户的appId
	private String appId;

	/**
	 * Success needs rspCode "0000" and a non-null coreOrderIdSign; any other outcome returns
	 * QRCODE_FAIL with the gateway's retMessage, or "" if there is none.
	 */
	public HdyxQrCodeResponse CSBPay(HdyxCSBPayRequest req) {
		Logger.info("call CSBPay begin");
		HdyxQrCodeResponse res = new HdyxQrCodeResponse();

		//计算签名
		try {
			String sign = getOrderSign(req, getKey());
			// The sign is stored on the request before getPostData is read.
			req.setSign(sign);
		} catch (Exception e) {
			e.printStackTrace();
			res.setQrcodeResult(HdyxQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg("生成签名失败");
			return res;
		}

		String postData = req.getPostData();
		Logger.info(postData);

		// 请求
		String responseStr = HttpUtil.getInstance().post(urlMscnewOrder, postData, "application/x-www-form-urlencoded");
		Logger.info("responseStr = " + responseStr);

		// 将json字符串转换成JsonObject，使用 JsonObject 的 getAsXXX()方法来解析；可以写个通用的方法
		if (responseStr == null) {
			res.setQrcodeResult(HdyxQrCodeResponse.QRCODE_FAIL);
			res.setResultMsg("网络异常");
			return res;
		}
		
	
		// Stored before parsing, so the failure paths below still carry the response text.
		res.setRawData(responseStr);
		
		JsonObject ret = null;
		JsonParser jp = new JsonParser();
		// Non-JSON text, or JSON that is not an object, throws here and is not caught.
		ret = jp.parse(responseStr).getAsJsonObject();
		// parse returns "" for a missing or null key, so a reply without rspCode fails the "0000"
		// check.
		String rspCode = parse(ret,"rspCode");
		//判断返回信息
		if(!"0000".equals(rspCode)){
			res.setQrcodeResult(HdyxQrCodeResponse.QRCODE_FAIL);
			
			String return_msg = parse(ret,"retMessage");
			res.setResultMsg(return_msg);
			
			return res;
		}
		// Checked directly rather than through parse, because an empty string would otherwise
		// become part of the redirect link.
		if (!ret.has("coreOrderIdSign") || ret.get("coreOrderIdSign").isJsonNull()) {
			res.setQrcodeResult(HdyxQrCodeResponse.QRCODE_FAIL);
			String return_msg = parse(ret,"retMessage");
			res.setResultMsg(return_msg);
			
			return res;
		}

		String coreOrderIdSign  = ret.get("coreOrderIdSign").getAsString();
		//拿到二维码地址
		try {
			// For example, appId "wx1" and coreOrderIdSign "abc" give
			// redirect_uri=http%3A%2F%2Fgateway.example%2F...%2Fauthorize%3FcoreOrderIdSign%3Dabc.
			// The gateway URL and its query are encoded as a single parameter value.
			String url = URL_WEIXIN_OAUTH+ "?appid="+getAppId()+"&redirect_uri="
					+ URLEncoder.encode(urlMscnewGateway+"?coreOrderIdSign="+coreOrderIdSign, "UTF8")
					+"&response_type=code&scope=snsapi_base#wechat_redirect";
			res.setQrcode(url);
			
			//保存coreOrderIdSign
			res.setCoreOrderIdSign(coreOrderIdSign);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		res.setQrcodeResult(HdyxQrCodeResponse.QRCODE_SUCCESS);
		res.setResultMsg("获取二维码成功");

		return res;
	}

	/**
	 * resCode and resMsg are copied from the reply whatever they are. The card list is filled only
	 * when resCode is "0000" and data is present and not null; otherwise data is never set.
	 */
	public HdyxQueryCardResponse queryCard(HdyxQueryCardRequest req) {
		Logger.info("call queryCard begin");
		HdyxQueryCardResponse res = new HdyxQueryCardResponse();

		//计算签名
		try {
			String sign = getMerCardGatewaySign(req, getKey());
			req.setSign(sign);
		} catch (Exception e) {
			e.printStackTrace();
			res.setResCode("FAIL");
			res.setResMsg("生成签名失败");
			return res;
		}

		String postData = req.getPostData();
		Logger.info(postData);

		// 请求
		String responseStr = HttpUtil.getInstance().post(urlMscnewCashierQueryCard, postData, "application/x-www-form-urlencoded");
		Logger.info("responseStr = " + responseStr);

		// 将json字符串转换成JsonObject，使用 JsonObject 的 getAsXXX()方法来解析；可以写个通用的方法
		if (responseStr == null) {
			res.setResCode("FAIL");
			res.setResMsg("网络异常");
			return res;
		}

		JsonObject ret = null;
		JsonParser jp = new JsonParser();
		ret = jp.parse(responseStr).getAsJsonObject();
		String resCode = parse(ret,"resCode");
		String resMsg = parse(ret,"resMsg");

		res.setResCode(resCode);
		res.setResMsg(resMsg);

		//判断返回信息
		if("0000".equals(resCode)){
			if(ret.has("data") && !ret.get("data").isJsonNull()) {
				List<HdyxCardData> datas = new ArrayList<HdyxCardData>();
				// Throws if data is present but not a JSON array.
				JsonArray dataRes = ret.getAsJsonArray("data");
				//有券列表
				for (int i = 0; i < dataRes.size(); i++) {

					// The cast throws ClassCastException if an element is not a JSON object;
					// missing keys inside an element become "".
					JsonObject dataCard = (JsonObject)dataRes.get(i);
					String cardNo = parse(dataCard,"cardNo");
					String brandId = parse(dataCard,"brandId");
					String brandName = parse(dataCard,"brandName");
					String logoUrl = parse(dataCard,"logoUrl");
					// The key "blance" is read exactly as spelled here, so renaming it changes
					// which JSON field is read.
					String blance = parse(dataCard,"blance");
					String beginDate = parse(dataCard,"beginDate");
					String endDate = parse(dataCard,"endDate");

					// The arguments are positional and not in the order they were parsed
					// (brandName before brandId, beginDate before blance), so HdyxCardData's
					// parameter order decides which value lands where.
					HdyxCardData data = new HdyxCardData(cardNo, brandName, brandId, logoUrl, beginDate, blance, endDate);
					datas.add(data);
				}

				res.setData(datas);
			}
		}

		return res;
	}

	/**
	 * Same sign, post and parse steps as queryCard, but only resCode and resMsg are returned. The
	 * caller must check resCode itself, since a missing code comes back as "".
	 */
	public HdyxMemCardResponse memCardPay(HdyxMemCardPayRequest req) {
		Logger.info("call memCardPay begin");
		HdyxMemCardResponse res = new HdyxMemCardResponse();

		//计算签名
		try {
			String sign = getMerCardGatewaySign(req, getKey());
			req.setSign(sign);
		} catch (Exception e) {
			e.printStackTrace();
			res.setResCode("FAIL");
			res.setResMsg("生成签名失败");
			return res;
		}

		String postData = req.getPostData();
		Logger.info(postData);

		// 请求
		String responseStr = HttpUtil.getInstance().post(urlMscnewCashierExecute, postData, "application/x-www-form-urlencoded");
		Logger.info("responseStr = " + responseStr);

		// 将json字符串转换成JsonObject，使用 JsonObject 的 getAsXXX()方法来解析；可以写个通用的方法
		if (responseStr == null) {
			res.setResCode("FAIL");
			res.setResMsg("网络异常");
			return res;
		}

		JsonObject ret = null;
		JsonParser jp = new JsonParser();
		ret = jp.parse(responseStr).getAsJsonObject();
		String resCode = parse(ret,"resCode");
		String resMsg = parse(ret,"resMsg");

		res.setResCode(resCode);
		res.setResMsg(resMsg);

		return res;
	}

	/**
	 * Seven fields in fixed order, then the key, hashed and uppercased, for example
	 * "tranCode=T&merchantId=M&...&backUrl=U&reqKey=K". A null getter value is concatenated as the
	 * text "null".
	 */
	public String getOrderSign(HdyxCSBPayRequest req, String key) {
		StringBuilder sb = new StringBuilder();
		sb.append("tranCode=" + req.getTranCode());
		sb.append("&merchantId=" + req.getMerchantId());
		sb.append("&merOrderNum=" + req.getMerOrderNum());
		sb.append("&totalAmt=" + req.getTotalAmt());
		sb.append("&merTranDateTime=" + req.getMerTranDateTime());
		sb.append("&backNeed=" + req.getBackNeed());
		sb.append("&backUrl=" + req.getBackURL());
		// Printed before the key is appended, so the key itself does not appear in this output.
		System.out.println("签名之前字符串：" + sb.toString());
		sb.append("&reqKey=" + key);

		return MD5.MD5Encode(sb.toString()).toUpperCase();
	}

	/**
	 * Entries are joined in the map's iteration order, so the string matches only if getMap
	 * returns a consistently ordered map. '&' goes only between entries, and an empty map yields
	 * "&key=K".
	 */
	public String getMerCardGatewaySign(HdyxPayRequest req, String key) {
		StringBuilder sb = new StringBuilder();
		Map<String,Object> map  = req.getMap();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (sb.length() != 0) {
				sb.append("&");
			}
			sb.append(entry.getKey() + "=" + entry.getValue());
		}

		System.out.println("签名之前字符串：" + sb.toString());
		sb.append("&key="+key);

		return MD5.MD5Encode(sb.toString()).toUpperCase();
	}
	
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUrlMscnewGateway() {
		return urlMscnewGateway;
	}

	public void setUrlMscnewGateway(String urlMscnewGateway) {
		this.urlMscnewGateway = urlMscnewGateway;
	}

	public String getUrlMscnewOrder() {
		return urlMscnewOrder;
	}

	public void setUrlMscnewOrder(String urlMscnewOrder) {
		this.urlMscnewOrder = urlMscnewOrder;
	}

	public String getUrlMscnewCashierExecute() {
		return urlMscnewCashierExecute;
	}

	public void setUrlMscnewCashierExecute(String urlMscnewCashierExecute) {
		this.urlMscnewCashierExecute = urlMscnewCashierExecute;
	}

	public String getUrlMscnewCashierQueryCard() {
		return urlMscnewCashierQueryCard;
	}

	public void setUrlMscnewCashierQueryCard(String urlMscnewCashierQueryCard) {
		this.urlMscnewCashierQueryCard = urlMscnewCashierQueryCard;
	}
	
	/**
	 * Returns "" when the key is absent or JSON null. A nested object value makes getAsString
	 * throw.
	 */
	private String parse(JsonObject jsonObject,String key){
		return jsonObject.has(key) && !jsonObject.get(key).isJsonNull()?jsonObject.get(key).getAsString():"";
	}
}
