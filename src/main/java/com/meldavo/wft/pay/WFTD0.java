/*
 * Builds, signs and posts requests for three gateway services (store registration, a single
 * cash-out and a cash-out result query) and turns the XML replies into response objects. Each
 * request method follows the same path: it serializes the request object to XML and puts it, with
 * fixed fields, into a map. getToSignStr flattens that map into a sorted key=value string, which
 * is signed with MD5 over the string plus the key and posted to serverUrl. Empty replies and
 * exceptions come back as a response marked isSuccess F, not as thrown errors. The partner, key
 * and URL fields are instance state that every call reads.
 */
package com.meldavo.wft.pay;

import com.meldavo.paytool.util.MD5;
import com.meldavo.paytool.util.Util;
import com.meldavo.wft.model.MchPayConf;
import com.meldavo.wft.request.WFTD0EnterRequest;
import com.meldavo.wft.request.WFTD0PayQueryRequest;
import com.meldavo.wft.request.WFTD0PayRequest;
import com.meldavo.wft.response.WFTD0EnterResponse;
import com.meldavo.wft.response.WFTD0PayQueryResponse;
import com.meldavo.wft.response.WFTD0PayResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WFTD0 {

	/**
	 * Target of every post in this class; it is public and also has a setter, so changing it
	 * affects all later calls on this instance.
	 */
	public String serverUrl = "http://ccbzj.test.swiftpass.cn/sppay-interface-war/gateway";
	private String charset = "UTF-8";
	private String partner = "YOUR_PARTNER_ID";
	private String dataType = "xml";
	/**
	 * Appended to the sorted string just before hashing and never placed among the posted fields
	 * itself.
	 */
	private String key = "YOUR_SIGN_KEY";
	
	/**
	 * Returns three new entries, one per API code in fixed order, all carrying the same rate
	 * string; a null rate is simply stored as null in each.
	 */
	public List<MchPayConf> getPayConfs(String rate) {
		List<MchPayConf> mchPayConfs = new ArrayList<MchPayConf>();
		MchPayConf pay1 = new MchPayConf();
		pay1.setApiCode("pay.weixin.micropay");
		pay1.setBillRate(rate);
		mchPayConfs.add(pay1);
		
		MchPayConf pay2 = new MchPayConf();
		pay2.setApiCode("pay.weixin.jspay");
		pay2.setBillRate(rate);
		mchPayConfs.add(pay2);
		
		MchPayConf pay3 = new MchPayConf();
		pay3.setApiCode("pay.weixin.native");
		pay3.setBillRate(rate);
		mchPayConfs.add(pay3);
		return mchPayConfs;
	}
	
	public WFTD0EnterResponse d0Enter(WFTD0EnterRequest request) {
		WFTD0EnterResponse response = new WFTD0EnterResponse();
		String serviceName = "two_clean_store_add";
		
		Map<String,String> map = new HashMap<String,String>();
		map.put("serviceName", serviceName);
		map.put("partner", this.partner);
		map.put("charset", this.charset);
		
		// Removes this exact declaration text so the data value holds only the element tree; a
		// declaration written in any other form would stay in the string.
		String data = Util.objToXml(request, request.getClass())
				.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>", "").trim();
		map.put("data", data);
		map.put("dataType", this.dataType);
		// Keys sort alphabetically, so for these five fields the string reads charset, data,
		// dataType, partner, serviceName in that order.
		String toSignStr = getToSignStr(map);
		// The key is joined with no separator, and dataSign is appended only after hashing, so the
		// signature never covers itself.
		String dataSign = MD5.MD5Encode(toSignStr + this.key);
		
		
		String postStr = toSignStr + "&dataSign=" + dataSign;
		System.out.println("postStr=" + postStr);
		String resultXml = null;
		try {
			resultXml = WFTPay.post(this.serverUrl,postStr,true);
			if (!StringUtils.isEmpty(resultXml)) {
				// The parsed object replaces the pre-built one; if parsing yields null, this
				// method returns null.
				response = Util.xmlToObj(resultXml, response.getClass());
				if (response != null) {
					response.setRawData(resultXml);
				}
			} else {
				response.setIsSuccess("F");
				response.setErrorMsg("联网错误");
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// An exception from posting or parsing leaves the pre-built response in place, which
			// is then marked as failed with a fixed message.
			response.setIsSuccess("F");
			response.setErrorMsg("联网错误");
			
		}
		return response;
	}
	
	
	public WFTD0PayResponse d0Pay(WFTD0PayRequest request) {
		WFTD0PayResponse response = new WFTD0PayResponse();
		String serviceName = "single_cash_d0";
		
		Map<String,String> map = new HashMap<String,String>();
		map.put("serviceName", serviceName);
		map.put("partner", this.partner);
		map.put("charset", this.charset);
		
		String data = Util.objToXml(request, request.getClass())
				.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>", "").trim();
		map.put("data", data);
		map.put("dataType", this.dataType);
		String toSignStr = getToSignStr(map);
		String dataSign = MD5.MD5Encode(toSignStr + this.key);
		
		
		String postStr = toSignStr + "&dataSign=" + dataSign;
		String resultXml = null;
		try {
			resultXml = WFTPay.post(this.serverUrl,postStr,true);
			if (!StringUtils.isEmpty(resultXml)) {
				response = Util.xmlToObj(resultXml, response.getClass());
				response.setRawData(resultXml);
			} else {
				response.setIsSuccess("F");
				response.setErrorMsg("联网错误");
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			response.setIsSuccess("F");
			response.setErrorMsg("联网错误");
			
		}
		return response;
		
	}
	
	public WFTD0PayQueryResponse d0Query(WFTD0PayQueryRequest request) {
		// Same map, sign and post sequence as d0Enter; only the service name and the response type
		// differ.
		String serviceName = "cash_result_search";
		WFTD0PayQueryResponse response = new WFTD0PayQueryResponse();
		Map<String,String> map = new HashMap<String,String>();
		map.put("serviceName", serviceName);
		map.put("partner", this.partner);
		map.put("charset", this.charset);
		
		String data = Util.objToXml(request, request.getClass())
				.replace("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>", "").trim();
		map.put("data", data);
		map.put("dataType", this.dataType);
		String toSignStr = getToSignStr(map);
		String dataSign = MD5.MD5Encode(toSignStr + this.key);
		
		
		
		String postStr = toSignStr + "&dataSign=" + dataSign;
		
		String resultXml = null;
		try {
			System.out.println(postStr);
			resultXml = WFTPay.post(this.serverUrl,postStr,true);
			
			if (!StringUtils.isEmpty(resultXml)) {
				response = Util.xmlToObj(resultXml, response.getClass());
				if (response != null) {
					response.setRawData(resultXml);
				}
			} else {
				response.setIsSuccess("F");
				response.setErrorMsg("联网错误");
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			response.setIsSuccess("F");
			response.setErrorMsg("联网错误");
			
		}
		return response;
	}
	
	
	/**
	 * 按参数名排序，拼接成 key=value&key=value 形式的待签名串
	 */
	public static String getToSignStr(Map<String,String> params) {
		
		// Sorts a copy of the keys, leaving the caller's map as it was; String natural order is
		// case-sensitive, so uppercase keys come before lowercase ones.
		List<String> keys = new ArrayList<String>(params.keySet());
		
		Collections.sort(keys);
		String prestr = "";
		
		// Values are joined as-is without escaping, and a null value becomes the text null. An
		// empty map yields an empty string, and only the last pair omits the trailing ampersand.
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			
			if (i == keys.size() - 1) {
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}
		return prestr;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	
}
