/*
 * Builds signed XML request messages for a payment gateway, posts them as Base64 form fields, and
 * turns the signed XML replies into response objects. Each operation wraps an Envelope in an
 * AcsRequest and signs the envelope with getSign and the instance key. It serializes the request
 * with getRequestXml, sends it through post or d0Post, then reads return codes from the reply's
 * Head, TxInfo or MchtManage section and maps them through getTradeResult. postURL and key are
 * mutable instance state read by every call, and enterEdit and D0Enter overwrite both from their
 * request. A reply is marked SUCCESS only when verifySign's recomputed hash equals the signature
 * carried in the reply.
 */
package com.meldavo.its.pay;

import com.alipay.api.internal.util.StringUtils;
import com.meldavo.its.http.CodeUtil;
import com.meldavo.its.request.AcsError;
import com.meldavo.its.request.AcsRequest;
import com.meldavo.its.request.D0EnterRequest;
import com.meldavo.its.request.D0PayRequest;
import com.meldavo.its.request.EnterEditRequest;
import com.meldavo.its.request.Envelope;
import com.meldavo.its.request.Head;
import com.meldavo.its.request.MchtManage;
import com.meldavo.its.request.Signature;
import com.meldavo.its.request.TxInfo;
import com.meldavo.its.response.AcsResponse;
import com.meldavo.its.response.AppPayResponse;
import com.meldavo.its.response.CommonResponse;
import com.meldavo.its.response.D0PayResponse;
import com.meldavo.its.response.D0QueryResponse;
import com.meldavo.its.response.ITSEnterResponse;
import com.meldavo.paytool.util.http.HttpUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ITSPay {
	private final Logger logger = LoggerFactory.getLogger(ITSPay.class);

	/**
	 * Endpoint used by both post and d0Post; setPostURL, enterEdit and D0Enter replace it for
	 * every later call on this instance.
	 */
	private String postURL = "http://192.168.70.173:8080/its-pg-app/request";
	/**
	 * Appended inside a KEY element both when signing outgoing envelopes (getSign) and when
	 * checking replies (verifySign), so it must match the gateway's key or every reply ends as
	 * 验签失败.
	 */
	private String key = "YOUR_SIGN_KEY";
	/**
	 * Prepended by getRequestXml after formatXML has cut off the declaration the marshaller wrote
	 * itself; being public and mutable, a change here alters every request sent afterwards.
	 */
	public String xmlTitle = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";

	/**
	 * Values for bankCode in MchtManage or TxInfo; within this class only BANK_CODE_QQ is checked,
	 * by Enter.
	 */
	public final static String BANK_CODE_ALIPAY = "00001004";// 支付宝扫码支付
	public final static String BANK_CODE_WEIXIN = "00001009";// 微信扫码支付
	public final static String BANK_CODE_QQ = "00001015";// QQ扫码支付
	public final static String BANK_CODE_CARD_BIND = "00001003";// 快捷交易
	public final static String BANK_CODE_BAIDU = "00001018";// 百度扫码支付
	public final static String BANK_CODE_JD = "00001021";//京东扫码支付
	public final static String BANK_CODE_SUNING = "00001020";//苏宁扫码支付

	/**
	 * Values for Head.payType; this class itself uses PAYTYPE_HELP in query and PAYTYPE_MANAGE in
	 * enterEdit and D0Enter, the rest are for callers building their own envelopes.
	 */
	public final static String PAYTYPE_CSB = "10";// 扫码支付
	public final static String PAYTYPE_BSC = "09";// 刷卡支付
	public final static String PAYTYPE_HELP = "01";// 对账查询类
	public final static String PAYTYPE_MANAGE = "02";// 报文管理类
	public final static String PAYTYPE_WX_JS = "11";// 支付交易(微信公众号二维码)
	public final static String PAYTYPE_WX_XCX = "13";// 支付交易(微信小程序支付)
	public final static String PAYTYPE_CARD_BIND = "07";// 快捷交易
	public final static String PAYTYPE_APP = "08";// app支付
	public final static String PAYTYPE_H5 = "14";// h5支付

	/**
	 * Values for Head.transCode; query, enterEdit and D0Enter set TRANSCODE_QUERY,
	 * TRANSCODE_MCH_EDIT and TRANSCODE_MCH_ADD themselves, the others are for callers' envelopes.
	 */
	public final static String TRANSCODE_TRANS = "2003";// 扫码支付
	public final static String TRANSCODE_QUERY = "4001";// 交易查询
	public final static String TRANSCODE_REFUND = "6001";// 退款
	public final static String TRANSCODE_MCH_ADD = "4021";// 进件
	public final static String TRANSCODE_MCH_DELETE = "4022";// 商家删除
	public final static String TRANSCODE_MCH_EDIT = "4023";// 商家修改
	public final static String TRANSCODE_MCH_QUERY = "4024";// 商家查询
	public final static String TRANSCODE_CARD_BIND = "1003";// 获取绑卡参数
	public final static String TRANSCODE_CLOSE = "7002";//关闭
	public final static String TRANSCODE_CANCEL = "2103";//撤销
	public final static String TRANSCODE_REVERSE = "7001";//冲正
	
	
	/**
	 * Integer channel ids for MchtManage.cnlId; none of them is referenced inside this class,
	 * where cnlId comes parsed from the request text.
	 */
	public final static int CNLID_ALIPAY = 100018;
	public final static int CNLID_ALIPAY_SZ = 100020;
	public final static int CNLID_ALIPAY_CMBC = 100021;
	public final static int CNLID_WEIXIN_CIB = 100013;
	public final static int CNLID_WEIXIN_SZ = 100019;
	public final static int CNLID_WEIXIN_CMBC = 100021;
	public final static int CNLID_QQ_SZ = 100025;
	public final static int CNLID_BAIDU_SZ = 100030;
	public final static int CNLID_JD_SZ = 100040;

	/**
	 * @方法说明 获取二维码
	 */
	public CommonResponse CSBPay(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		// The signature covers only the marshalled Envelope plus the key, so it must be computed
		// before getRequestXml attaches the Signature element to the wrapper.
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		// Only a reply whose signature verified is interpreted; otherwise the FAIL result and
		// message set by post are returned as they are.
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				// The QR payload is expected in Head.retMsg as text containing '#', with the code
				// taken from the second '#'-separated segment.
				String qrCodeStr = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				// No '#' means no code came back, so the error text is taken from TxInfo instead;
				// if TxInfo is absent the resulting exception lands in the catch below.
				if (StringUtils.isEmpty(qrCodeStr) || !qrCodeStr.contains("#")) {
					qrCodeStr = response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg();
					response.setTradeResult("FAIL");
					response.setTradeMsg("二维码获取失败！【" + qrCodeStr + "】");
					return response;
				} else {
					// Only the segment after the first '#' is kept: "ok#code" gives "code",
					// "a#b#c" gives "b", and "x#" splits to a single element so qr[1] throws into
					// the catch.
					String[] qr = qrCodeStr.split("#");
					qrCodeStr = qr[1];
				}
				response.setTradeResult(getTradeResult(tradeCode));
				response.setRequestMsg("获取二维码成功!");

				response.setQrCode(qrCodeStr);
			} catch (Exception e) {
				// Reached when the Head or TxInfo reads above fail; it reports the TxInfo codes
				// and also sets requestResult to FAIL although the reply verified, and a missing
				// TxInfo here throws to the caller.
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
				response.setTradeResult(getTradeResult(tradeCode));
				response.setRequestMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
				response.setRequestResult("FAIL");
			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 扫条码支付
	 */
	public CommonResponse BSCPay(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			// TxInfo is read first and Head only when TxInfo's code is empty; there is no try
			// here, so a reply without TxInfo raises NullPointerException to the caller.
			String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
			response.setTradeMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
			if (StringUtils.isEmpty(tradeCode)) {
				tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
			}
			// Both sections lacking a code gives UNKNOW with an explanatory message, rather than
			// the bare UNKNOW getTradeResult would return.
			if (StringUtils.isEmpty(tradeCode)) {
				response.setTradeResult("UNKNOW");
				response.setTradeMsg("服务器返回交易状态码不明确，出现异常");
			} else {
				response.setTradeResult(getTradeResult(tradeCode));
			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 默认查询条件
	 */
	public D0QueryResponse d0Query(String oriNum, String oriDate, String accessId) {
		// Pre-built so the lines after the catches still run if query throws; comRes then has no
		// request result, so the else branch sets status 6 and copies its unset result and message
		// over the 网络异常 values.
		CommonResponse comRes = new CommonResponse();
		D0QueryResponse response = new D0QueryResponse();
		try {
			comRes = query(oriNum, oriDate, accessId);
		} catch (HttpException e) {
			e.printStackTrace();
			response.setReqResult("FAIL");
			response.setResultMsg("网络异常");

		} catch (IOException e) {
			response.setReqResult("FAIL");
			response.setResultMsg("网络异常");
			e.printStackTrace();
		}
		// Raw reply text is passed through whatever the outcome.
		response.setRawData(comRes.getRawData());
		if ("SUCCESS".equals(comRes.getRequestResult())) {
			// 调用成功
			String retCode = comRes.getRetCode();
			response.setReqResult(comRes.getRequestResult());
			// 处理状态
			if (D0PayResponse.CODE_SUCCESS.equals(retCode)) {
				response.setStatusCode("0");
			} else if (D0PayResponse.CODE_BEGIN.equals(retCode)) {
				response.setStatusCode("5");
			} else if (D0PayResponse.CODE_PROCESSING.equals(retCode) || D0PayResponse.CODE_PROCESSING_2.equals(retCode)) {
				response.setStatusCode("6");
			} else if (D0PayResponse.CODE_FAIL.equals(retCode) || (retCode != null && retCode.startsWith("3"))) {
				response.setStatusCode("1");
			} else {
				response.setStatusCode("6");
			}
			response.setResultMsg(comRes.getRequestMsg());
		} else {
			// 系统级错误
			response.setStatusCode("6");
			response.setReqResult(comRes.getRequestResult());
			response.setResultMsg(comRes.getRequestMsg());
		}
		return response;
	}

	/**
	 * @方法说明 支持自定义查询条件
	 */
	public CommonResponse query(String oriNum, String oriDate, String accessId) throws HttpException, IOException {
		// New formatters on each call, so no SimpleDateFormat instance is shared between threads.
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time = new SimpleDateFormat("HHmmss");
		// The trace number is the current millisecond count, so two queries started in the same
		// millisecond carry the same trace number.
		String traceNo = String.valueOf(System.currentTimeMillis());
		String dateStr = date.format(new Date());
		String timeStr = time.format(new Date());
		Envelope envelope = new Envelope();

		Head head = new Head(); // 报文头
		head.setVersionNo("v1.0");
		head.setBusinessType("0001");
		head.setPayType(PAYTYPE_HELP);
		head.setTransCode(TRANSCODE_QUERY);
		head.setAccessId(accessId);
		head.setTraceNo(traceNo);
		head.setTransDate(dateStr);
		head.setTransTime(timeStr);
		envelope.setHead(head);
		TxInfo txInfo = new TxInfo();
		// The original transaction is identified by its trace number and transaction date, not by
		// an order id.
		txInfo.setOriTraceNum(oriNum);
		txInfo.setOriTransDate(oriDate);
		envelope.setTxInfo(txInfo);

		return Query(envelope);
	}

	/**
	 * @方法说明 交易撤销、退款、查询
	 */
	public CommonResponse Query(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				// The main path requires TxInfo; if it is absent the NullPointerException moves
				// handling into the fallback cascade.
				String retMsg = response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg();
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				System.out.println("tradeCode=" + tradeCode);
				response.setTradeResult(getTradeResult(tradeCode));
				// Only this path records retCode, which d0Query uses for its status mapping.
				response.setRetCode(tradeCode);
				response.setTradeMsg(retMsg);
				response.setRequestMsg(retMsg);
			} catch (Exception e) {
				// Fallback order: TxInfo code, then Head when that code is empty; if that read
				// throws, MchtManage; if that throws too, Head alone, whose absence propagates the
				// exception.
				String tradeCode = "";
				String tradeMsg = "";
				try {
					tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
					tradeMsg = response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg();
					if (StringUtils.isEmpty(tradeCode)) {
						tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
					}
					if (StringUtils.isEmpty(tradeCode)) {
						response.setTradeResult("UNKNOW");
					} else {
						response.setTradeResult(getTradeResult(tradeCode));
					}
					response.setTradeMsg(tradeMsg);
				} catch (Exception e2) {
					try {
						tradeCode = response.getAcsResponse().getEnvelope().getMchtManage().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getMchtManage().getRetMsg();
						response.setTradeResult(getTradeResult(tradeCode));
						response.setTradeMsg(tradeMsg);
					} catch (Exception e3) {
						tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
						response.setTradeResult(getTradeResult(tradeCode));
						response.setTradeMsg(tradeMsg);
					}

				}

			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 交易撤销、退款
	 */
	public CommonResponse CancelAndRefund(Envelope request) throws HttpException, IOException {
		// Same request building and reply handling as Query, including the TxInfo, MchtManage,
		// Head fallback order and setting retCode only in the main path.
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				String retMsg = response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg();
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				System.out.println("tradeCode=" + tradeCode);
				response.setTradeResult(getTradeResult(tradeCode));
				response.setRetCode(tradeCode);
				response.setTradeMsg(retMsg);
				response.setRequestMsg(retMsg);
			} catch (Exception e) {
				String tradeCode = "";
				String tradeMsg = "";
				try {
					tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
					tradeMsg = response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg();
					if (StringUtils.isEmpty(tradeCode)) {
						tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
					}
					if (StringUtils.isEmpty(tradeCode)) {
						response.setTradeResult("UNKNOW");
					} else {
						response.setTradeResult(getTradeResult(tradeCode));
					}
					response.setTradeMsg(tradeMsg);
				} catch (Exception e2) {
					try {
						tradeCode = response.getAcsResponse().getEnvelope().getMchtManage().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getMchtManage().getRetMsg();
						response.setTradeResult(getTradeResult(tradeCode));
						response.setTradeMsg(tradeMsg);
					} catch (Exception e3) {
						tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
						tradeMsg = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
						response.setTradeResult(getTradeResult(tradeCode));
						response.setTradeMsg(tradeMsg);
					}

				}

			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 微信/支付宝 JSAPI支付
	 */
	public CommonResponse JSPay(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				// Head is read first; when both its message and code are empty the deliberate
				// RuntimeException switches to the TxInfo reading in the catch.
				String retMsg = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeResult(getTradeResult(tradeCode));
				response.setTradeMsg(retMsg);
				if (StringUtils.isEmpty(retMsg) && StringUtils.isEmpty(tradeCode)) {
					logger.info("Head中交易结果信息获取异常！");
					throw new RuntimeException("交易结果信息获取异常！");
				}

			} catch (Exception e) {
				// A reply with neither usable Head fields nor a TxInfo section throws from here to
				// the caller.
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
				response.setTradeResult(getTradeResult(tradeCode));
			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 微信/支付宝 APP支付
	 */
	public CommonResponse AppPay(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			// Starts as an empty bean so setAppPayResponse below always receives an object, even
			// when the catch path ran.
			AppPayResponse app = new AppPayResponse();
			try {
				String pluginStr = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
				// The text after the first '#' is JSON; every "package" substring becomes
				// "package_resp" so the key can map onto a bean property, since package is a
				// reserved word in Java, e.g. {"package":"P"} becomes {"package_resp":"P"}.
				String plugin = pluginStr.split("#")[1].replace("package", "package_resp");
				JSONObject plugJson = JSONObject.fromObject(plugin);
				app = (AppPayResponse) JSONObject.toBean(plugJson, AppPayResponse.class);
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeResult(getTradeResult(tradeCode));
				// The trade message keeps the whole Head retMsg, prefix and JSON included.
				response.setTradeMsg(pluginStr);
			} catch (Exception e) {
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
				response.setTradeResult(getTradeResult(tradeCode));
			}
			response.setAppPayResponse(app);
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 微信/支付宝 H5支付
	 */
	public CommonResponse H5Pay(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			// Stays empty when the catch path runs, so a failed reply yields an empty QR code
			// rather than null.
			String qrCode = "";
			try {
				String pluginStr = response.getAcsResponse().getEnvelope().getHead().getRetMsg();
				// Takes the second '#'-separated segment; a retMsg without '#' throws and the
				// TxInfo codes are reported instead.
				qrCode = pluginStr.split("#")[1];
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeResult(getTradeResult(tradeCode));
				response.setTradeMsg(pluginStr);
			} catch (Exception e) {
				String tradeCode = response.getAcsResponse().getEnvelope().getTxInfo().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getTxInfo().getRetMsg());
				response.setTradeResult(getTradeResult(tradeCode));
			}
			response.setQrCode(qrCode);
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 商家进件
	 */
	public CommonResponse Enter(Envelope request) throws HttpException, IOException {
		// 兼容接口调用参数   qqbankcode对应的bizinfo默认赋值
		if (BANK_CODE_QQ.equals(request.getMchtManage().getBankCode()) && StringUtils.isEmpty(request.getMchtManage().getBizInfo())) {
			// This runs before getSign, so the defaulted bizInfo is part of the signed message; an
			// envelope with no MchtManage throws NullPointerException in the check above.
			logger.info("【its qq经营类目默认赋值为  线下零售超市】");
			request.getMchtManage().setBizInfo("线下零售商超");
		}
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				// Merchant operations report in MchtManage; when it is missing the exception
				// switches to the Head codes.
				String tradeCode = response.getAcsResponse().getEnvelope().getMchtManage().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getMchtManage().getRetMsg());
				String tradeResult = getTradeResult(tradeCode);
				response.setTradeResult(tradeResult);
			} catch (Exception e) {
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
				String tradeResult = getTradeResult(tradeCode);
				response.setTradeResult(tradeResult);
			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 商家信息删除
	 */
	public CommonResponse DeleteMcht(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			// 应答无商户信息时以报文头的应答为准
			Envelope envelope = response.getAcsResponse().getEnvelope();
			// An explicit null check replaces the try/catch used elsewhere; the Head code and
			// message are used only when MchtManage is absent.
			boolean noMcht = null == envelope.getMchtManage();
			String tradeCode = noMcht ? envelope.getHead().getRetCode() : envelope.getMchtManage().getRetCode();
			response.setTradeMsg(noMcht ? envelope.getHead().getRetMsg() : envelope.getMchtManage().getRetMsg());
			String tradeResult = getTradeResult(tradeCode);
			response.setTradeResult(tradeResult);
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 d0 付款接口
	 */
	public D0PayResponse d0Pay(D0PayRequest d0Request) throws HttpException, IOException {
		Head head = new Head();
		head.setVersionNo(d0Request.getVersion());
		head.setBusinessType(d0Request.getBusinessType());
		head.setAccessId(d0Request.getAccessId());
		head.setPayType(d0Request.getPayType());
		head.setTraceNo(d0Request.getTraceNum());
		head.setTransCode(d0Request.getTransCode());
		head.setTransDate(d0Request.getTransDate());
		head.setTransTime(d0Request.getTransTime());
		TxInfo txInfo = new TxInfo();
		// Long.parseLong throws NumberFormatException for a null or non-numeric amount, before
		// anything is signed or sent.
		txInfo.setTransAmount(Long.parseLong(d0Request.getTransAmount()));
		txInfo.setCurrency(d0Request.getCurrency());
		txInfo.setBankCode(d0Request.getBankCode());
		txInfo.setAcctName(d0Request.getAcctName());
		txInfo.setIdType(d0Request.getIdType());
		txInfo.setIdNo(d0Request.getIdNo());
		txInfo.setAcctCat(d0Request.getAcctCat());
		txInfo.setRemark(d0Request.getRemark());
		txInfo.setAcctNo(d0Request.getAcctNo());
		Envelope request = new Envelope();
		request.setHead(head);
		request.setTxInfo(txInfo);
		String requestXml = "";
		D0PayResponse response = new D0PayResponse();
		String signMsg = getSign(request, key);
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		requestXml = getRequestXml(acsRequest, signMsg);
		// d0Post is used instead of post, so HTTP errors propagate to the caller instead of
		// becoming a FAIL result.
		response = d0Post(requestXml);
		System.out.println(response.getRawData());
		if ("SUCCESS".equals(response.getRequestResult())) {
			// Only the Head section is read for the D0 result.
			String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
			response.setTradeMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
			String tradeResult = getTradeResult(tradeCode);
			// Unlike d0Query, CODE_PROCESSING_2 is not checked and there is no final else, so an
			// unmatched code leaves statusCode unset.
			if (D0PayResponse.CODE_SUCCESS.equals(tradeCode)) {
				response.setStatusCode("0");
			} else if (D0PayResponse.CODE_BEGIN.equals(tradeCode)) {
				response.setStatusCode("5");
			} else if (D0PayResponse.CODE_PROCESSING.equals(tradeCode)) {

				response.setStatusCode("6");
			} else if (D0PayResponse.CODE_FAIL.equals(tradeCode) || (tradeCode != null && tradeCode.startsWith("3"))) {
				response.setStatusCode("1");
			}
			response.setTradeResult(tradeResult);
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 商家进件修改
	 */
	public ITSEnterResponse enterEdit(EnterEditRequest request) throws HttpException, IOException {
		ITSEnterResponse enterResp = new ITSEnterResponse();
		// postUrl and key are written to the instance as soon as each is checked, so a request
		// rejected later (for example for a missing accessId) still leaves this instance using the
		// new URL and key.
		if (StringUtils.isEmpty(request.getPostUrl())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求地址【postUrl】不能为空！");
			return enterResp;
		}
		setPostURL(request.getPostUrl());
		if (StringUtils.isEmpty(request.getKey())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【key】不能为空！");
			return enterResp;
		}
		setKey(request.getKey());
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time = new SimpleDateFormat("HHmmss");
		String dateStr = date.format(new Date());
		String timeStr = time.format(new Date());
		String odNoStr = System.currentTimeMillis() + "";
		// Last four digits of the millisecond count; with a count ending 5678 and cnlMchtId "M01"
		// the trace number becomes "M015678".
		String odNoEnd = odNoStr.substring(odNoStr.length() - 4, odNoStr.length());
		Envelope envelope = new Envelope();
		Head head = new Head(); // 报文头
		head.setVersionNo("v1.0");
		head.setBusinessType("0001");
		head.setPayType(PAYTYPE_MANAGE);
		head.setTransCode(TRANSCODE_MCH_EDIT);
		if (StringUtils.isEmpty(request.getAccess_id())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【accessId】不能为空！");
			return enterResp;
		}
		head.setAccessId(request.getAccess_id());
		head.setTraceNo(request.getCnlMchtId() + odNoEnd);
		head.setTransDate(dateStr);
		head.setTransTime(timeStr);
		envelope.setHead(head);

		MchtManage mchtManage = new MchtManage();
		if (StringUtils.isEmpty(request.getCnlId())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【cnlId】不能为空！");
			return enterResp;
		}
		// A non-numeric cnlId throws NumberFormatException to the caller instead of a FAIL
		// response.
		mchtManage.setCnlId(Integer.parseInt(request.getCnlId()));
		if (StringUtils.isEmpty(request.getMchtStname())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【mchtStname】不能为空！");
			return enterResp;
		}
		mchtManage.setMchtStname(request.getMchtStname());
		if (StringUtils.isEmpty(request.getServicePhone())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【servicePhone】不能为空！");
			return enterResp;
		}
		mchtManage.setServicePhone(request.getServicePhone());
		if (StringUtils.isEmpty(request.getBankCode())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【bankCode】不能为空！");
			return enterResp;
		}
		mchtManage.setBankCode(request.getBankCode());
		if (StringUtils.isEmpty(request.getCnlMchtId())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【cnlMchtId】不能为空！");
			return enterResp;
		}
		mchtManage.setCnlMchtId(request.getCnlMchtId());

		// Optional fields are copied only when non-empty and are otherwise left unset on
		// MchtManage.
		if (!StringUtils.isEmpty(request.getMchtCnlId())) {
			mchtManage.setMchtCnlId(request.getMchtCnlId());
		}
		if (!StringUtils.isEmpty(request.getMchtName())) {
			mchtManage.setMchtName(request.getMchtName());
		}
		if (!StringUtils.isEmpty(request.getContact())) {
			mchtManage.setContact(request.getContact());
		}
		if (!StringUtils.isEmpty(request.getContactPhone())) {
			mchtManage.setContactPhone(request.getContactPhone());
		}
		if (!StringUtils.isEmpty(request.getContactMobile())) {
			mchtManage.setContactMobile(request.getContactMobile());
		}
		if (!StringUtils.isEmpty(request.getContactEmail())) {
			mchtManage.setContactEmail(request.getContactEmail());
		}
		if (!StringUtils.isEmpty(request.getBizInfo())) {
			mchtManage.setBizInfo(request.getBizInfo());
		}
		if (!StringUtils.isEmpty(request.getBizLicense())) {
			mchtManage.setBizLicense(request.getBizLicense());
		}
		if (!StringUtils.isEmpty(request.getIdNo())) {
			mchtManage.setIdNo(request.getIdNo());
		}
		if (!StringUtils.isEmpty(request.getProvince())) {
			mchtManage.setProvince(request.getProvince());
		}
		if (!StringUtils.isEmpty(request.getCity())) {
			mchtManage.setCity(request.getCity());
		}
		if (!StringUtils.isEmpty(request.getArea())) {
			mchtManage.setArea(request.getArea());
		}
		if (!StringUtils.isEmpty(request.getAddress())) {
			mchtManage.setAddress(request.getAddress());
		}
		if (!StringUtils.isEmpty(request.getRemark())) {
			mchtManage.setRemark(request.getRemark());
		}
		envelope.setMchtManage(mchtManage);

		// Sent through Enter, which also applies the QQ bizInfo default and derives the trade
		// result from MchtManage or Head.
		CommonResponse response = Enter(envelope);
		enterResp.setRequestResult(response.getRequestResult());
		enterResp.setRequestMsg(response.getRequestMsg());
		if ("SUCCESS".equals(response.getRequestResult())) {
			// The trace number is taken from the verified reply's Head, not from the one generated
			// above.
			enterResp.setTraceNo(response.getAcsResponse().getEnvelope().getHead().getTraceNo());
		}
		enterResp.setTradeResult(response.getTradeResult());
		enterResp.setTradeMsg(response.getTradeMsg());
		if ("SUCCESS".equals(response.getTradeResult())) {
			// Needs MchtManage in the reply; if Enter took a SUCCESS code from Head because
			// MchtManage was missing, this line throws NullPointerException.
			enterResp.setCnlMchtId(response.getAcsResponse().getEnvelope().getMchtManage().getCnlMchtId());
		}
		enterResp.setRawData(response.getRawData());
		return enterResp;
	}

	/**
	 * @方法说明 D0商家进件
	 */
	public ITSEnterResponse D0Enter(D0EnterRequest request) throws HttpException, IOException {
		ITSEnterResponse enterResp = new ITSEnterResponse();
		if (StringUtils.isEmpty(request.getPostUrl())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求地址【postUrl】不能为空！");
			return enterResp;
		}
		setPostURL(request.getPostUrl());
		if (StringUtils.isEmpty(request.getKey())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【key】不能为空！");
			return enterResp;
		}
		setKey(request.getKey());
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat time = new SimpleDateFormat("HHmmss");
		String dateStr = date.format(new Date());
		String timeStr = time.format(new Date());
		String odNoStr = System.currentTimeMillis() + "";
		String odNoEnd = odNoStr.substring(odNoStr.length() - 4, odNoStr.length());
		Envelope envelope = new Envelope();
		Head head = new Head(); // 报文头
		head.setVersionNo("v1.0");
		head.setBusinessType("0001");
		head.setPayType(PAYTYPE_MANAGE);
		head.setTransCode(TRANSCODE_MCH_ADD);
		if (StringUtils.isEmpty(request.getAccess_id())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【accessId】不能为空！");
			return enterResp;
		}
		head.setAccessId(request.getAccess_id());
		// The trace number here is built from mchtId plus the last four millisecond digits, where
		// enterEdit uses cnlMchtId.
		head.setTraceNo(request.getMchtId() + odNoEnd);
		head.setTransDate(dateStr);
		head.setTransTime(timeStr);
		envelope.setHead(head);

		MchtManage mchtManage = new MchtManage();
		if (StringUtils.isEmpty(request.getCnlId())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【cnlId】不能为空！");
			return enterResp;
		}
		mchtManage.setCnlId(Integer.parseInt(request.getCnlId()));
		if (StringUtils.isEmpty(request.getMchtName())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【mchtName】不能为空！");
			return enterResp;
		}
		mchtManage.setMchtName(request.getMchtName());
		if (StringUtils.isEmpty(request.getMchtStname())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【mchtStname】不能为空！");
			return enterResp;
		}
		mchtManage.setMchtStname(request.getMchtStname());
		if (StringUtils.isEmpty(request.getServicePhone())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【servicePhone】不能为空！");
			return enterResp;
		}
		mchtManage.setServicePhone(request.getServicePhone());
		if (StringUtils.isEmpty(request.getBizInfo())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【bizInfo】不能为空！");
			return enterResp;
		}
		mchtManage.setBizInfo(request.getBizInfo());
		if (StringUtils.isEmpty(request.getAddress())) {
			enterResp.setRequestResult("FAIL");
			enterResp.setRequestMsg("请求【address】不能为空！");
			return enterResp;
		}
		mchtManage.setAddress(request.getAddress());
		// bankCode is copied unchecked and may be null.
		mchtManage.setBankCode(request.getBankCode());
		if (!StringUtils.isEmpty(request.getContact())) {
			mchtManage.setContact(request.getContact());
		}
		if (!StringUtils.isEmpty(request.getContactPhone())) {
			mchtManage.setContactPhone(request.getContactPhone());
		}
		if (!StringUtils.isEmpty(request.getContactEmail())) {
			mchtManage.setContactEmail(request.getContactEmail());
		}
		if (!StringUtils.isEmpty(request.getBizLicense())) {
			mchtManage.setBizLicense(request.getBizLicense());
		}
		if (!StringUtils.isEmpty(request.getIdNo())) {
			mchtManage.setIdNo(request.getIdNo());
		}
		if (!StringUtils.isEmpty(request.getProvince())) {
			mchtManage.setProvince(request.getProvince());
		}
		if (!StringUtils.isEmpty(request.getCity())) {
			mchtManage.setCity(request.getCity());
		}
		if (!StringUtils.isEmpty(request.getArea())) {
			mchtManage.setArea(request.getArea());
		}
		// Card number and name are packed into bankName only when both are present, e.g. "6222"
		// and "ABC" give "card_no=6222&card_name=ABC".
		if (!StringUtils.isEmpty(request.getCardNo()) && !StringUtils.isEmpty(request.getCardName())) {
			mchtManage.setBankName("card_no=" + request.getCardNo() + "&card_name=" + request.getCardName());
		}
		if (!StringUtils.isEmpty(request.getMchtCnlId())) {
			mchtManage.setMchtCnlId(request.getMchtCnlId());
		}
		envelope.setMchtManage(mchtManage);

		CommonResponse response = Enter(envelope);
		enterResp.setRequestResult(response.getRequestResult());
		enterResp.setRequestMsg(response.getRequestMsg());
		if ("SUCCESS".equals(response.getRequestResult())) {
			enterResp.setTraceNo(response.getAcsResponse().getEnvelope().getHead().getTraceNo());
		}
		enterResp.setTradeResult(response.getTradeResult());
		enterResp.setTradeMsg(response.getTradeMsg());
		if ("SUCCESS".equals(response.getTradeResult())) {
			enterResp.setCnlMchtId(response.getAcsResponse().getEnvelope().getMchtManage().getCnlMchtId());
		}
		enterResp.setRawData(response.getRawData());
		return enterResp;
	}

	/**
	 * @方法说明 商家绑卡
	 */
	public CommonResponse CardBind(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		System.out.println("requestxml=" + requestXml);
		response = post(requestXml);
		System.out.println("");
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeResult(getTradeResult(tradeCode));
				// For this operation "200000" counts as success, although getTradeResult alone
				// would map it to UNKNOW.
				if ("200000".equals(tradeCode)) {
					response.setRequestMsg("成功获取绑卡参数！待验证");
					response.setTradeResult("SUCCESS");
				} else {
					response.setTradeResult(getTradeResult(tradeCode));
					response.setRequestMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
				}
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
			} catch (Exception e) {
				// Any failure reading the reply, such as a missing Head, is reported as UNKNOW.
				response.setTradeResult("UNKNOW");
				response.setTradeMsg("返回数据解析异常！");
			}
			return response;
		}
		return response;
	}

	/**
	 * Package-private; handles replies exactly like CardBind, including the "200000" check and the
	 * message text it sets.
	 */
	CommonResponse close(Envelope request) throws HttpException, IOException {
		String requestXml = "";
		CommonResponse response = new CommonResponse();
		AcsRequest acsRequest = new AcsRequest();
		acsRequest.setEnvelope(request);
		String signMsg = getSign(request, key);
		requestXml = getRequestXml(acsRequest, signMsg);
		response = post(requestXml);
		if ("SUCCESS".equals(response.getRequestResult())) {
			try {
				String tradeCode = response.getAcsResponse().getEnvelope().getHead().getRetCode();
				response.setTradeResult(getTradeResult(tradeCode));
				if ("200000".equals(tradeCode)) {
					response.setRequestMsg("成功获取绑卡参数！待验证");
					response.setTradeResult("SUCCESS");
				} else {
					response.setTradeResult(getTradeResult(tradeCode));
					response.setRequestMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
				}
				response.setTradeMsg(response.getAcsResponse().getEnvelope().getHead().getRetMsg());
			} catch (Exception e) {
				response.setTradeResult("UNKNOW");
				response.setTradeMsg("返回数据解析异常！");
			}
			return response;
		}
		return response;
	}

	/**
	 * @方法说明 状态码转换
	 */
	public String getTradeResult(String code) {
		// Only three codes are recognized; null or any other value, such as "200000", gives
		// UNKNOW.
		if ("000000".equals(code)) {
			return "SUCCESS";
		} else if ("359000".equals(code)) {
			return "FAIL";
		} else if ("341002".equals(code)) {
			return "FAIL";
		} else {
			return "UNKNOW";
		}
	}

	/**
	 * @方法说明 格式化XML
	 */
	public static String formatXML(String xml, String startTag) {
		// If startTag is absent indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException, which the callers' catch blocks turn into an empty
		// result.
		int start = xml.indexOf(startTag);
		xml = xml.substring(start);
		// 只去掉标签之间的换行缩进，元素值中的空格保留
		Pattern p = Pattern.compile(">\\s*\\n\\s*<");
		Matcher m = p.matcher(xml);
		// E.g. "<A>\n  <B>x y</B>\n</A>\n" becomes "<A><B>x y</B></A>"; trim also drops the
		// trailing newline.
		xml = m.replaceAll("><").trim();
		return xml;
	}

	/**
	 * @方法说明 组装请求XML
	 */
	public String getRequestXml(AcsRequest acsRequest, String signMsg) {
		String requestXml = "";
		// The Signature is set on the caller's AcsRequest object itself, which is then marshalled
		// with it.
		Signature signature = new Signature();
		signature.setSignType("0");
		signature.setSignMsg(signMsg);
		acsRequest.setSignature(signature);
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(AcsRequest.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// Pretty-printed output is collapsed again by formatXML, so the ENVELOPE part should
			// end up in the same compact form that getSign hashed.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			StringWriter writer = new StringWriter();
			jaxbMarshaller.marshal(acsRequest, writer);
			requestXml = writer.toString();
			// Cutting at <REQUEST> drops the declaration the marshaller wrote, and xmlTitle is put
			// in its place.
			requestXml = formatXML(requestXml, "<" + "REQUEST" + ">");
			requestXml = xmlTitle + requestXml;
			return requestXml;
		} catch (JAXBException e) {
			System.out.println("添加签名到报文中出错！");
			e.printStackTrace();
			return requestXml;
		}

	}

	/**
	 * @方法说明 获取签名
	 */
	public static String getSign(Envelope request, String key) {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance(Envelope.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
			// Fragment mode suppresses the XML declaration; formatXML then cuts the text to start
			// at <ENVELOPE>.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
			StringWriter writer = new StringWriter();
			jaxbMarshaller.marshal(request, writer);
			String signSrc = writer.toString();
			signSrc = formatXML(signSrc, "<" + "ENVELOPE" + ">");
			// The hashed text is the compact envelope followed by the key element, e.g.
			// "<ENVELOPE>…</ENVELOPE><KEY>k</KEY>".
			signSrc = signSrc + "<" + "KEY" + ">" + key + "</" + "KEY" + ">";
			return CodeUtil.md5(signSrc);
		} catch (Exception e) {
			System.out.println("签名失败！");
			e.printStackTrace();
			// On failure an empty signMsg is returned and the request is still built and sent with
			// it.
			return "";
		}
	}

	/**
	 * @方法说明 验证签名
	 */
	public static String verifySign(String xml, String key) {
		try {
			String signSrc = "";
			// Hashes the reply text exactly as received, from <ENVELOPE> up to just before
			// <SIGNATURE>; if either tag is missing or out of order, substring throws and "" is
			// returned.
			int startPos = xml.indexOf("<" + "ENVELOPE" + ">");
			int endPos = xml.indexOf("<" + "SIGNATURE" + ">");
			signSrc = xml.substring(startPos, endPos);
			signSrc = signSrc + "<" + "KEY" + ">" + key + "</" + "KEY" + ">";
			return CodeUtil.md5(signSrc);
		} catch (Exception e) {
			System.out.println("签名失败！");
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * @方法说明 POST xml报文
	 */
	public D0PayResponse d0Post(String requestXml) throws HttpException, IOException {
		D0PayResponse response = new D0PayResponse();
		response.setRequestRawData(requestXml);
		// The request XML travels as Base64 of its UTF-8 bytes in the form field reqMsg, alongside
		// msgType=XML.
		byte[] encoded = Base64.encodeBase64(requestXml.getBytes("UTF-8"));
		String reqMsg = new String(encoded, "UTF-8");
		NameValuePair[] data =
				{new NameValuePair("reqMsg", reqMsg), new NameValuePair("msgType", "XML")};
		HttpClient httpclient = new HttpClient();
		PostMethod postMethod = new PostMethod(postURL);
		postMethod.setRequestBody(data);
		// Transport errors from executeMethod propagate as HttpException or IOException.
		int responseCode = httpclient.executeMethod(postMethod);
		String respMsg = "";
		if (responseCode == 200) {
			respMsg = postMethod.getResponseBodyAsString();
			// The reply is decoded with the platform default charset, where post decodes it as
			// UTF-8.
			String xml = new String(Base64.decodeBase64(respMsg.getBytes()));
			response.setRawData(xml);
			AcsResponse acsResp = convertToJavaBean(xml, AcsResponse.class);
			// convertToJavaBean returns null when the reply does not unmarshal as AcsResponse,
			// which sends it to the AcsError reading.
			if (null != acsResp) {
				String respSign = acsResp.getSignature().getSignMsg();
				String reSign = verifySign(xml, key);
				// 验签通过
				if (reSign.equals(respSign)) {
					response.setRequestResult("SUCCESS");
					response.setAcsResponse(acsResp);
					response.setRawData(xml);
				} else {
					response.setRequestResult("FAIL");
					response.setRequestMsg("验签失败！");
				}
			} else {
				AcsError acsError = convertToJavaBean(xml, AcsError.class);
				response.setRawData(xml);
				response.setAcsError(acsError);
				response.setRequestResult("FAIL");
				response.setRequestMsg(null != acsError ? acsError.getErrorMsg() : "请求结果解析异常！");
				response.setTradeMsg(response.getRequestMsg());
			}
			return response;
		} else {
			// Any HTTP status other than 200 is reported as FAIL with the status code in the
			// message.
			response.setRequestResult("FAIL");
			response.setRequestMsg("网络请求失败！resCode=" + responseCode);
			return response;
		}
	}

	/**
	 * @方法说明 POST xml报文
	 */
	public CommonResponse post(String requestXml) {
		logger.info("【its requestXml】：" + requestXml);
		CommonResponse response = new CommonResponse();
		try {
			Map<String, String> msg = new HashMap<String, String>();
			byte[] encoded = Base64.encodeBase64(requestXml.getBytes("UTF-8"));
			String reqMsg = new String(encoded, "UTF-8");
			msg.put("reqMsg", reqMsg);
			msg.put("msgType", "XML");
			// Sent as a URL-encoded UTF-8 form with the same two fields as d0Post.
			String respStr = HttpUtil.getInstance().postIts(postURL, msg,
					"application/x-www-form-urlencoded;charset=UTF-8");
			// An empty or null reply body is treated as a network failure.
			if(StringUtils.isEmpty(respStr)){
				response.setRequestResult("FAIL");
				response.setRequestMsg("网络请求失败！");
				return response;
			}
			// Unlike d0Post, the reply bytes are decoded as UTF-8.
			String xml = new String(Base64.decodeBase64(respStr), "UTF-8");
			logger.info("【its responseXml】：" + xml);
			response.setRawData(xml);
			AcsResponse acsResp = convertToJavaBean(xml, AcsResponse.class);
			if (null != acsResp) {
				String respSign = acsResp.getSignature().getSignMsg();
				String reSign = verifySign(xml, key);
				// 验签通过
				if (reSign.equals(respSign)) {
					response.setRequestResult("SUCCESS");
					response.setAcsResponse(acsResp);
					response.setRawData(xml);
				} else {
					response.setRequestResult("FAIL");
					response.setRequestMsg("验签失败！");
				}
			} else {
				// A reply that is not a valid AcsResponse is tried as an AcsError; when neither
				// unmarshals, the generic parse-error message is used.
				AcsError acsError = convertToJavaBean(xml, AcsError.class);
				response.setRawData(xml);
				if (null != acsError) {
					response.setAcsError(acsError);
					response.setRequestResult("FAIL");
					response.setRequestMsg(acsError.getErrorMsg());
				} else {
					response.setAcsError(acsError);
					response.setRequestResult("FAIL");
					response.setRequestMsg("请求结果解析异常！");
				}
			}
		} catch (Exception e) {
			response.setRequestResult("FAIL");
			response.setRequestMsg("请求异常！");
		}
		return response;
	}

	/**
	 * @方法说明 xml报文转java bean
	 */
	public static <T> T convertToJavaBean(String xml, Class<T> c) {
		// Returns null on any unmarshalling failure, including a root element of another type,
		// which post and d0Post use to tell AcsResponse from AcsError.
		T t = null;
		try {
			JAXBContext context = JAXBContext.newInstance(c);
			/* 进行将XML转成JAVA操作 */
			Unmarshaller unmarshaller = context.createUnmarshaller();
			// 禁止DTD和外部实体
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// The two properties are set before the reader is created so they apply to this
			// reader.
			XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(xml));
			t = (T) unmarshaller.unmarshal(xsr);
		} catch (Exception e) {
			return t;
		}
		return t;
	}

	public String getPostURL() {
		return postURL;
	}

	/**
	 * Affects every later request sent through this instance.
	 */
	public void setPostURL(String postURL) {
		this.postURL = postURL;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Changes both the key used to sign requests and the one used to verify replies.
	 */
	public void setKey(String key) {
		this.key = key;
	}

}
