/*
 * Builds signed form-encoded requests for a payment gateway and turns its replies into response
 * beans. Each public call first serialises its request bean with SignUtils.ObjToString and appends
 * an MD5 signature over that text plus the key. CSBPay, PayQuery and Refund then post it through
 * makePostParams and doPost, while JSPay only returns the post data. XML replies are unmarshalled
 * by xmlToBean and key=value replies are split by hand, then checked against an RSA signature
 * using the certificate at cerPath. Results have two layers: requestResult for transport and
 * parsing, and tradeResult for the business outcome.
 */
package com.meldavo.ops;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.its.http.CodeUtil;
import com.meldavo.ops.request.OPSCSBPayRequest;
import com.meldavo.ops.request.OPSJSPayRequest;
import com.meldavo.ops.request.OPSPayQueryRequest;
import com.meldavo.ops.request.OPSRefundRequest;
import com.meldavo.ops.response.OPSCSBPayResponse;
import com.meldavo.ops.response.OPSJSPayResponse;
import com.meldavo.ops.response.OPSPayQueryResponse;
import com.meldavo.ops.response.OPSRefundResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

/**
 * 
 * 微信、支付宝二维码统一支付方案
 *
 */
public class OPSQRPay {
	Logger logger = Logger.getLogger("com.bin");
	/**
	 * Appended as "&key=..." before MD5 hashing in makePostParams and JSPay; setKey changes it for
	 * every later call on this instance.
	 */
	private String key = "1234567890";  //默认的key
	/**
	 * Post target for CSBPay, PayQuery and Refund.
	 */
	private String QRPayPostURL = "http://pay.example/gateway/index.do";
	/**
	 * Only handed back to the caller by JSPay; nothing in this class posts to it.
	 */
	private String JSPayPostURL = "http://pay.example/mobilepay/index.do";
	/**
	 * Certificate file from which verify and verifyRefund load the public key that checks reply
	 * signatures.
	 */
	private String cerPath = "D:\\MCC\\ops\\ops-test.cer";
	
	public static final String PAY_TYPE_WEIXIN = "20";// 微信支付
	public static final String PAY_TYPE_ALIPAY = "22";// 支付宝支付
	public static final String PAY_TYPE_JSPAY = "36";// 微信公众号支付
	
	public static final String IssuerId_ALIPAY = "alipay";// 支付宝
	public static final String IssuerId_WEIXIN = "wechat";// 微信

	public static final String VERSION_CSB = "v1.0";
	public static final String VERSION_QUERY = "v1.5";
	public static final String VERSION_REFUND = "v2.3";
	public static final String VERSION_JSPAY = "v1.0";
	
	/**
	 * 二维码生成
	 * @throws Exception 
	 */
	public OPSCSBPayResponse CSBPay(OPSCSBPayRequest request) throws Exception{
		// Requests a payment code; this bean is returned only on the early failure paths, since
		// the XML path replaces it with the unmarshalled one.
		OPSCSBPayResponse response = new OPSCSBPayResponse();
		String requestStr = "";
		try {
			requestStr = SignUtils.ObjToString(request);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("参数转换出错！");
			response.setRequestResult("FAIL");
			response.setRequestMsg("参数转换出错！");
			return response;
		}
		// makePostParams yields "" when doPost throws, so an empty reply means the call failed
		// rather than that the gateway answered empty.
		String resp = makePostParams(requestStr,QRPayPostURL);
		if(StringUtils.isEmpty(resp)){
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			response.setTradeResult("FAIL");
			return response;
		}
		
		///////////////////////////////////////////解析XML流程/////////////////////////////////////////////
		if(resp.startsWith("<?xml")){
			response = xmlToBean(resp, OPSCSBPayResponse.class);
			if(response != null){
				response.setRequestResult("SUCCESS");
				response.setRequestMsg("请求成功！");
				// verify checks only the text from "<message>" up to "<signMsg>", and if either
				// tag is missing the slice throws inside verify, so the result is false.
				boolean verifyResult = verify(resp, response.getSignMsg());
				if(verifyResult){
					response.setTradeResult("SUCCESS");
					// The QR code is copied from the nested message element to the top level, and
					// only once the signature has passed.
					response.setQrCode(response.getMessage().getQrCode());
					response.setRawData(resp);
					return response;
				}else{
					response.setTradeResult("FAIL");
					response.setTradeMsg("返回报文验签未通过！");
					response.setRawData(resp);
					return response;
				}
			}else{
				response.setRequestResult("FAIL");
				response.setRequestMsg("解析结果失败！");
				response.setRawData(resp);
				return response;
			}
		}else if(resp.startsWith("<!--error")){
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			// The text runs from "error" up to but not including the marker "rorre", so "<!--error
			// bad sign rorre-->" gives "error bad sign "; with no "rorre" the substring throws out
			// of CSBPay.
			int startPos = resp.indexOf("error");
			int endPos = resp.indexOf("rorre");
			String errMsg = resp.substring(startPos,endPos);
			response.setTradeResult("FAIL");
			response.setTradeMsg(errMsg);
			response.setRawData(resp);
			return response;
		}else{
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			response.setTradeResult("FAIL");
			response.setRawData(resp);
			return response;
		}
	}
	
	/**
	 * 交易查询
	 * @throws Exception 
	 */
	public OPSPayQueryResponse PayQuery(OPSPayQueryRequest request) throws Exception{
		// Unlike CSBPay, requestResult is set only after the signature check, and a failure at any
		// stage reports the trade as UNKNOW rather than FAIL.
		OPSPayQueryResponse response = new OPSPayQueryResponse();
		String requestStr = "";
		try {
			requestStr = SignUtils.ObjToString(request);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("参数转换出错！");
			response.setRequestResult("FAIL");
			response.setRequestMsg("参数转换出错！");
			return response;
		}
		String resp = makePostParams(requestStr,QRPayPostURL);
		if(StringUtils.isEmpty(resp)){
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			response.setTradeResult("UNKNOW");
			response.setTradeMsg("请求失败");
			return response;
		}
		
		///////////////////////////////////////////解析XML流程/////////////////////////////////////////////
		response = xmlToBean(resp, OPSPayQueryResponse.class);
		if(response != null){
			boolean verifyResult = verify(resp, response.getSignMsg());
			if(verifyResult){
				response.setRequestResult("SUCCESS");
				response.setRequestMsg("请求成功！");
				String tradeCode = response.getMessage().getRespCode();
				System.out.println("返回的交易结果状态码：" + tradeCode);
				// Only the code "000000" counts as success; any other code, including a missing
				// one, gives UNKNOW.
				if("000000".equals(tradeCode)){
					response.setTradeResult("SUCCESS");
				}else{
					response.setTradeResult("UNKNOW");
				}
				response.setTradeMsg(response.getMessage().getRespMsg());
				response.setRawData(resp);
			}else{
				response.setRequestResult("FAIL");
				response.setRequestMsg("返回报文验签未通过！");
				response.setTradeResult("UNKNOW");
				response.setTradeMsg("返回报文验签未通过！");
				response.setRawData(resp);
			}
		}else{
			// A fresh bean is needed here because response is null on this branch.
			response = new OPSPayQueryResponse();
			Map<String,String> errMap = getErrMsg(resp);
			response.setRequestResult("FAIL");
			response.setRequestMsg(errMap.get("responseMsg"));
			response.setTradeResult("UNKNOW");
			response.setRawData(resp);
		}
		return response;
	}
	
	/**
	 * 交易退货
	 * @throws Exception 
	 */
	public OPSRefundResponse Refund(OPSRefundRequest request) throws Exception{
		OPSRefundResponse response = new OPSRefundResponse();
		String requestStr = "";
		try {
			requestStr = SignUtils.ObjToString(request);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("参数转换出错！");
			response.setRequestResult("FAIL");
			response.setRequestMsg("参数转换出错！");
			return response;
		}
		String resp = makePostParams(requestStr,QRPayPostURL);
		if(StringUtils.isEmpty(resp)){
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			response.setTradeResult("UNKNOW");
			response.setTradeMsg("请求失败");
			return response;
		}
		// Refund replies are key=value pairs rather than XML.
		Map<String,String> map = responseToMap(resp);
		
		// An empty map comes from a reply made only of '&' separators, which has no pairs.
		if(map.size() == 0){
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求失败！");
			response.setTradeResult("UNKNOW");
			response.setTradeMsg("服务器异常");
			return response;
		}
		
		// A reply with exactly two pairs is read as an error, with its text taken from the
		// ERRORMSG key.
		if(map.size() == 2){
			response.setRequestResult("SUCCESS");
			response.setRequestMsg("请求成功!");
			response.setTradeResult("FAIL");
			response.setTradeMsg(map.get("ERRORMSG"));
			response.setRawData(resp);
			return response;
		}
		
		String signMsg = map.get("signMsg");
		String refundResult = map.get("refundResult");
		String mchtRefundOrderNo = map.get("mchtRefundOrderNo");
		String refundDatetime = map.get("refundDatetime");
		// All four fields must be present before the signature is checked; a missing one is
		// reported as a failed trade on a successful request.
		if(StringUtils.isEmpty(signMsg) ||  StringUtils.isEmpty(refundResult) ||  StringUtils.isEmpty(mchtRefundOrderNo) ||  StringUtils.isEmpty(refundDatetime) ){
			response.setRequestResult("SUCCESS");
			response.setRequestMsg("请求成功!");
			response.setTradeResult("FAIL");
			response.setTradeMsg("非正常返回，参数解析失败！");
			response.setRawData(resp);
			return response;
		}
		
		// The signed text is everything before the first "&signMsg", so the gateway's signature
		// covers only the pairs that precede it.
		String refundVerifyStr = getRefundVerifyStr(resp);
		
		// This is reached when signMsg is the first pair and no "&signMsg" occurs, and the bean
		// then goes back with no result fields set.
		if(StringUtils.isEmpty(refundVerifyStr)){
			return response;
		}
		
		boolean verifyResult = verifyRefund(refundVerifyStr, signMsg);
		if(verifyResult){
			response.setRequestResult("SUCCESS");
			response.setRequestMsg("请求成功!");
			// Only refundResult "20" is treated as an accepted refund; any other value is reported
			// as a failed one.
			if("20".equals(refundResult)){
				response.setTradeResult("SUCCESS");
				response.setTradeMsg("退款申请成功！");
				response.setRefundDatetime(refundDatetime);
				response.setMchtRefundOrderNo(mchtRefundOrderNo);
				response.setRawData(resp);
			}else{
				response.setTradeResult("FAIL");
				response.setTradeMsg("退款申请失败！");
				response.setRawData(resp);
			}
		}else{
			response.setRequestResult("FAIL");
			response.setRequestMsg("返回报文验签失败！");
			response.setTradeResult("UNKNOW");
			response.setRawData(resp);
		}
		return response;
	}
	
	/**
	 * 微信/支付宝公众号交易
	 * @throws Exception 
	 */
	public OPSJSPayResponse JSPay(OPSJSPayRequest request) throws Exception{
		// Nothing is sent over the network, so SUCCESS here means only that the signed string was
		// built for the caller to post to JSPayPostURL.
		OPSJSPayResponse response = new OPSJSPayResponse();
		String requestStr = "";
		try {
			requestStr = SignUtils.ObjToString(request);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("参数转换出错！");
			response.setRequestResult("FAIL");
			response.setRequestMsg("参数转换出错！");
			return response;
		}
		// For fields "a=1&b=2" and key K the hash input is "a=1&b=2&key=K", while the post data
		// becomes "a=1&b=2&signMsg=<md5>", so the key itself is never sent.
		String signStr = requestStr + "&key=" + key;
		System.out.println("组合好待签名串：" + requestStr + "&key=******");
		String signMsg = CodeUtil.md5(signStr);
		System.out.println("签名结果signMsg=" + signMsg);
		String postStr = requestStr + "&signMsg=" + signMsg.trim();
		System.out.println("postStr=" + postStr);
		
		response.setRequestResult("SUCCESS");
		response.setRequestMsg("请求数据组合成功");
		response.setPostUrl(JSPayPostURL);
		response.setPostData(postStr);
		return response;
	}
	
	
	/**
	 * The signature is computed over the fields in the same order they are posted in, so the
	 * gateway can rebuild the same hash input from the posted text.
	 */
	private String makePostParams(String requestStr,String postUrl){
		/////////////////////////////////////////////MD5签名/////////////////////////////////////////////////////////
		String signStr = requestStr + "&key=" + key;
		System.out.println("组合好待签名串：" + requestStr + "&key=******");
		String signMsg = CodeUtil.md5(signStr);
		System.out.println("签名结果signMsg=" + signMsg);
		String postStr = requestStr + "&signMsg=" + signMsg.trim();
		System.out.println("postStr=" + postStr);

		String resp = doPost(postUrl,postStr,"application/x-www-form-urlencoded");
		System.out.println("doPost结果=" + resp);
		return resp;
	}
	
	
	/**
	 * Each pair splits on its first '=' only, so "a=1&b=x=y" gives a→1 and b→x=y, and a repeated
	 * key keeps its last value.
	 */
	private Map<String,String> responseToMap(String responseStr){
		Map<String,String> map = new HashMap<String,String>();
		String[] responseArr = responseStr.split("&");
		for(int i = 0;i < responseArr.length;i++){
			String[] mapArr = responseArr[i].split("=", 2);
			// A segment without '=' leaves mapArr with one element, so this line throws and the
			// exception propagates out of Refund.
			map.put(mapArr[0], mapArr[1]);
		}
		return map;
	}

	
	/**
	 * Any exception, including a failed certificate load or a missing tag in getMessageXml, is
	 * caught and gives false.
	 */
	private boolean verify(String resp,String SignMsg){
		boolean verifyResult = false;
		try {
			String messageStr = getMessageXml(resp);
			verifyResult = SignUtils.designRSA(Base64.decodeBase64(SignMsg), messageStr, "", cerPath);
			System.out.println("签名验证结果:" + verifyResult);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("验签出现异常！");
		}
		return verifyResult;
	}
	
	/**
	 * This works like verify but takes the already extracted signed text, since refund replies are
	 * not XML.
	 */
	private boolean verifyRefund(String messageStr, String SignMsg) {
		boolean verifyResult = false;
		try {
			verifyResult = SignUtils.designRSA(Base64.decodeBase64(SignMsg), messageStr, "", cerPath);
			System.out.println("签名验证结果:" + verifyResult);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("验签出现异常！");
		}
		return verifyResult;
	}
	
	/**
	 * The first two '&' segments are read by position and the text after each first '=' is taken;
	 * on any failure the raw reply is stored under responseMsg, so PayQuery always has a message
	 * to show.
	 */
	private Map<String,String> getErrMsg(String errStr){
		Map<String,String> map = new HashMap<String,String>();
		try{
			String[] firstSub = errStr.split("&");
			map.put("responseCode", firstSub[0].split("=", 2)[1]);
			map.put("responseMsg", firstSub[1].split("=", 2)[1]);
		}catch (Exception e){
			map.put("responseMsg", "返回信息解析失败" + errStr);
		}
		return map;
	}
	
	//删除非验签部分的xml串
	private String getMessageXml(String xml){
		// For "<r><message>..</message><signMsg>S</signMsg></r>" the slice is
		// "<message>..</message>", which is the exact text the signature covers.
		String messageXml = "";
		
		int startPos = xml.indexOf("<message>");
		int endPos = xml.indexOf("<signMsg>");
		messageXml = xml.substring(startPos, endPos);
		
		return messageXml;
	}
	
	//退货时返回的报文用用于验签
	private String getRefundVerifyStr(String resp){
		// When "&signMsg" is absent, indexOf gives -1, substring throws, and the empty string is
		// returned.
		String	messageXml = "";
		try{
			int startPos = resp.indexOf("&signMsg");
			messageXml = resp.substring(0,startPos);
			System.out.println("messageXml=" + messageXml);
		}catch (Exception e){
			System.out.println("非正常返回！");
		}
		
		return messageXml;
	}
	
	/**
	 * Every '+' is sent as "%2B" so that form decoding on the server does not turn it into a
	 * space; any exception returns "", which the callers treat as a failed request.
	 */
	private static String doPost(String path, String params,String ContentType) {
		String encoding = "UTF-8";
		try {
			byte[] data = params.replace("+", "%2B").getBytes(encoding);
			URL url = new URL(path);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			// 设置是否向HttpURLConnection输出
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			// Post 请求不能使用缓存
			// 设定请求的方法为"POST"，默认是GET
			urlConnection.setRequestMethod("POST");
			// 设置连接主机超时（单位：毫秒）
			urlConnection.setConnectTimeout(60000);
			// 设置从主机读取数据超时（单位：毫秒）
			urlConnection.setReadTimeout(60000);
			// 设置文件长度
			urlConnection.setRequestProperty("Content-Type", ContentType);
			urlConnection.setRequestProperty("Content-length", String.valueOf(data.length));
			OutputStream outStream = urlConnection.getOutputStream();
			outStream.write(data);
			outStream.flush();
			outStream.close();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), encoding));
			String msg = "";
			String inputLine = null;
			// Lines are joined without separators, so line breaks in the reply are dropped before
			// any parsing or signature check.
			while ((inputLine = bufferedReader.readLine()) != null) {
				msg += inputLine;
			}
			bufferedReader.close();
			return msg;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("出现异常！");
			return "";
		}
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getCerPath() {
		return cerPath;
	}
	public void setCerPath(String cerPath) {
		this.cerPath = cerPath;
	}

	public String getQRPayPostURL() {
		return QRPayPostURL;
	}

	public String getJSPayPostURL() {
		return JSPayPostURL;
	}

	/**
	 * The new address is used by every later CSBPay, PayQuery and Refund call on this instance.
	 */
	public void setQRPayPostURL(String qRPayPostURL) {
		QRPayPostURL = qRPayPostURL;
	}

	public void setJSPayPostURL(String jSPayPostURL) {
		JSPayPostURL = jSPayPostURL;
	}

	/**
	 * DTD and external-entity support are switched off on the StAX reader before unmarshalling,
	 * and any failure returns null, which PayQuery uses to detect a non-XML reply.
	 */
	public static <T> T xmlToBean(String xml, Class<T> c){
		T t = null;
		try {
			JAXBContext context = JAXBContext.newInstance(c);
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// 禁用DTD和外部实体
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(xml));
			t = (T) unmarshaller.unmarshal(xsr);
		} catch (Exception e) {
			System.out.println("转换出错");
		}
		return t;
	}
	
	
}
