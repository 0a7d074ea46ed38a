/*
 * Sends a single agent payment and queries its status through SingleAgentpayService, and turns the
 * XML replies into D0PayResponse and D0QueryResponse objects. Each method builds an Env from the
 * caller's server URL, certificate paths and key password. It wraps a head, body and sign in an
 * envelope and sends it. It then converts the response to XML, extracts the body and reads it as a
 * map. The map's responseCode and status fill reqResult, statusCode and resultMsg. OPSPay holds no
 * fields, so the two methods share no state and can be called in any order.
 */
package com.meldavo.ops;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.ops.request.D0PayRequest;
import com.meldavo.ops.request.D0QueryRequest;
import com.meldavo.ops.response.D0PayResponse;
import com.meldavo.ops.response.D0QueryResponse;
import com.zenmero.ops.common.dto.impl.Head;
import com.zenmero.ops.common.dto.impl.Sign;
import com.zenmero.ops.single.Env;
import com.zenmero.ops.single.PaymentVersionNo;
import com.zenmero.ops.single.SingleAgentpayService;
import com.zenmero.ops.single.SinglepayResolveException;
import com.zenmero.ops.single.dto.ISingle;
import com.zenmero.ops.single.dto.impl.query.request.QueryRequest;
import com.zenmero.ops.single.dto.impl.query.request.QueryRequestBody;
import com.zenmero.ops.single.dto.impl.query.request.QueryRequestEnvelope;
import com.zenmero.ops.single.dto.impl.request.Request;
import com.zenmero.ops.single.dto.impl.request.RequestEnvelope;
import com.zenmero.ops.single.dto.impl.request.agentPay.SingleAgentpayRequestBody;
import com.zenmero.ops.single.dto.impl.response.Response;
import com.zenmero.ops.util.XmlUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class OPSPay {

	/**
	 * Exceptions from the service call and from parsing are caught and written into the returned
	 * object, so callers must check reqResult rather than catch anything.
	 */
	public D0PayResponse d0Pay(D0PayRequest request) {
		D0PayResponse d0Response = new D0PayResponse();
		// 初始化对象
		Env env = new Env();
		env.setServerUrl(request.getServerUrl());// 服务器地址
		env.setZenmeroCertificatePath(request.getPublicKeyPath()); // 公钥证书路径

		env.setMerchantPrivateCertificatePath(request.getPrivateKeyPath());// 私钥证书路径
		// 若为文件私钥密码对该文件进行加密，示例为""
		env.setMerchantPrivateCertificatePassword(request.getPrivateKeyPwd());

		// The request is nested as Request, then envelope, then head and body, and the service
		// reads it in that shape.
		Request agentpayRequest = new Request();
		RequestEnvelope envelope = new RequestEnvelope();
		Head head = new Head();
		head.setCharset(ISingle.ENCODING);
		/**
	       * 表示请求报文的版本号。示例值:v1.0.7.6
	       */
		head.setVersion(PaymentVersionNo.V1076);
		envelope.setHead(head);
		SingleAgentpayRequestBody body = new SingleAgentpayRequestBody();
		body.setMchtId(request.getOpsMerId());
		body.setMchtOrderNo(request.getOrderNo());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// Gives 14 zero-padded digits (year, month, day, 24-hour hour, minute, second) in the
		// JVM's default time zone, taken when the order is sent.
		String dateTime=sdf.format(new Date());
		body.setOrderDateTime(dateTime);
		body.setAccountNo(request.getAccountNo());
		body.setAccountName(request.getAccountName());
		/**
	       * 表示账户类型。示例值:0—个人 1—企业。
	       */
		body.setAccountType(request.getAccountType());
		body.setAmt(request.getAmt());
		body.setBankName(request.getBankName());
	    /**
	     * 表示银行行号
	     */
		body.setBankNo(request.getBankNo());
		body.setRemark(request.getRemark());
		
		/**
	       * 表示交易状态结果通知地址
	       */
		body.setNotifyUrl(request.getNotifyUrl());//结果通知地址
		envelope.setBody(body);
		
		agentpayRequest.setEnvelope(envelope);
		Sign sign = new Sign();
		// Reads the sign type the new Request already carries and puts it into a fresh Sign, which
		// then replaces the Request's own.
		sign.setSignType(agentpayRequest.getSign().getSignType());
		
		agentpayRequest.setSign(sign);
		// Stays null when the service throws. In that case resultMsg keeps the exception text and
		// the null branch below adds FAIL.
		Response response = null;
		try {
			response = (Response) SingleAgentpayService.request(agentpayRequest, env);
		} catch (SinglepayResolveException e) {
			e.printStackTrace();
			d0Response.setResultMsg(e.getMessage());
		}
		// Here rawData gets a fixed message instead of XML and statusCode is empty. If the service
		// returned null without throwing, resultMsg stays unset.
		if (response == null) {
			d0Response.setReqResult("FAIL");
			d0Response.setRawData("异常或服务器无返回");
			d0Response.setStatusCode("");
			return d0Response;
		}
		
		String responseXML = "";
		String bodyXML = "";
		try {
			// rawData is set from the full response XML before the body is extracted, so it
			// survives a later parse failure.
			responseXML = response.toXML();
			d0Response.setRawData(responseXML);
			try {
				// If toXML throws, bodyXML stays empty and the else branch further down reports
				// FAIL with 解析失败.
				bodyXML = XmlUtil.toBodyXML(responseXML.getBytes("UTF-8"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (SinglepayResolveException e) {
			e.printStackTrace();
		}
		
		if (!StringUtils.isEmpty(bodyXML)) {
			try {
				Map<String, String> retMap = XmlUtil.toMap(bodyXML.getBytes("UTF-8"), "UTF-8");
				String resultCode = retMap.get("responseCode");
				String resultMsg = retMap.get("responseMsg");
				
				// TX_BEGIN is reported as "5"; the other statuses under E0000 take d0Query's status
				// codes. A non-E0000 code is FAIL with statusCode "1".
				if ("E0000".equals(resultCode)) {
					//接口调绿
					String status = retMap.get("status");
					String outOrderNo = retMap.get("mchtOrderNo");
					// A status outside the six checked here leaves reqResult and statusCode unset,
					// though resultMsg is still filled from responseMsg.
					if ("TX_BEGIN".equals(status)) {// 交易开始-交易中
						d0Response.setReqResult("SUCCESS");
						d0Response.setStatusCode("5");
					} else if ("TX_FAIL".equals(status)) {// 失败-交易失败
						d0Response.setReqResult("FAIL");
						d0Response.setStatusCode("1");
					} else if ("TX_SUCCESS".equals(status)) {// 成功-交易成功
						d0Response.setReqResult("SUCCESS");
						d0Response.setStatusCode("0");
					} else if ("CREATED".equals(status)) {// 已创建-交易初始化
						d0Response.setReqResult("SUCCESS");
						d0Response.setStatusCode("5");
					} else if ("INVALID".equals(status)) {// 无效-发起失败
						d0Response.setReqResult("FAIL");
						d0Response.setStatusCode("9");
					} else if ("CLOSED".equals(status)) {// 已关闭
						d0Response.setReqResult("FAIL");
						d0Response.setStatusCode("7");
					}
				} else {// 接口调红
					d0Response.setReqResult("FAIL");
					d0Response.setStatusCode("1");
				}
				d0Response.setResultMsg(resultMsg);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
				d0Response.setReqResult("FAIL");
				d0Response.setStatusCode("");
				d0Response.setResultMsg("解析失败");
			}
			// rawData holds the response XML either way.
			return d0Response;
		} else {
			// Reached when bodyXML is empty, either because toXML failed or because no body could
			// be extracted.
			d0Response.setReqResult("FAIL");
			d0Response.setStatusCode("");
			d0Response.setResultMsg("解析失败");
			return d0Response;
		}
	}
	
	/**
	 * Unlike d0Pay, the query's rawData holds only the extracted body XML, not the whole response.
	 */
	public D0QueryResponse d0Query(D0QueryRequest request) {
		D0QueryResponse d0Response = new D0QueryResponse();
		
		QueryRequest queryRequest = new QueryRequest();
		QueryRequestEnvelope envelope = new QueryRequestEnvelope();
		Head head = new Head();
		head.setCharset(ISingle.ENCODING);
		/**
	       * 表示请求报文的版本号。示例值:v1.0.7.7
	       * */
		head.setVersion(PaymentVersionNo.V1077);
		envelope.setHead(head);
		QueryRequestBody body = new QueryRequestBody();
		body.setMchtId(request.getOpsMerId());
		//按照商户订单号查
		body.setMchtOrderNo(request.getOrderNo());
		/**
	       * 表示支付业务类型
	       * */
		body.setPaymentBusinessType("SINGLE_PAY");
		envelope.setBody(body);
		queryRequest.setEnvelope(envelope);
		Sign sign = new Sign();
		// Copies the sign type the new QueryRequest already carries into a fresh Sign, as d0Pay
		// does.
		sign.setSignType(queryRequest.getSign().getSignType());
		queryRequest.setSign(sign);
		Env env = new Env();
		env.setServerUrl(request.getServerUrl());// 服务器地址
		env.setZenmeroCertificatePath(request.getPublicKeyPath()); // 公钥证书路径
		env.setMerchantPrivateCertificatePath(request.getPrivateKeyPath());// 私钥证书路径
		// 若为文件私钥密码对该文件进行加密，示例为""
		env.setMerchantPrivateCertificatePassword(request.getPrivateKeyPwd());
		Response response = null;
		String bodyXML="";
		try {
			// A SinglepayResolveException here skips all parsing and goes straight to the outer
			// catch.
			response = (Response) SingleAgentpayService.request(queryRequest, env);
			String responseXML = "";
			try {
				// A null response would throw here and land in the generic Exception catch, giving
				// FAIL with 解析失败.
				responseXML = response.toXML();
				bodyXML = XmlUtil.toBodyXML(responseXML.getBytes("UTF-8"), "UTF-8");
				d0Response.setRawData(bodyXML);
				Map<String, String> retMap = XmlUtil.toMap(bodyXML.getBytes("UTF-8"), "UTF-8");
				String resultCode = retMap.get("responseCode");

				String status = retMap.get("status");
				String resultMsg = retMap.get("responseMsg");
				// Any E0000 reply counts as SUCCESS. A status not listed below leaves statusCode
				// unset.
				if ("E0000".equals(resultCode)) {
					d0Response.setReqResult("SUCCESS");
					if ("INVALID".equals(status)) {// 无效-发起失败
						d0Response.setStatusCode("9");
					}else if("CREATED".equals(status)){// 已创建-交易初始化
						d0Response.setStatusCode("5");
					} else if ("TX_BEGIN".equals(status)) {// 交易开始-交易中
						// TX_BEGIN maps to "6" here, while d0Pay reports it as "5".
						d0Response.setStatusCode("6");
					} else if ("TX_SUCCESS".equals(status)) {// 成功-交易成功
						d0Response.setStatusCode("0");
					} else if ("TX_FAIL".equals(status)) {// 失败-交易失败
						d0Response.setStatusCode("1");
					} else if ("CLOSED".equals(status)) {// 已关闭
						d0Response.setStatusCode("7");
					}
					d0Response.setResultMsg(resultMsg);
				} else {
					d0Response.setReqResult("FAIL");
					d0Response.setResultMsg(resultMsg);
					d0Response.setStatusCode("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
				d0Response.setReqResult("FAIL");
				d0Response.setStatusCode("");
				d0Response.setResultMsg("解析失败");
			}
		} catch (SinglepayResolveException e) {
			// The service call failed before any reply was parsed, so rawData stays unset.
			e.printStackTrace();
			d0Response.setReqResult("FAIL");
			d0Response.setStatusCode("");
			d0Response.setResultMsg(e.getMessage());
		}
		
		// A failed call reports FAIL with the exception message, a reply that can't be read FAIL
		// with 解析失败, both with an empty status code.
		return d0Response;
	}
	
}
