/*
 * Sends customs declarations as a form POST and checks the reply. sign and sendData share signMsg,
 * so the outgoing signature and the check on the reply follow one rule. sign must run on the
 * parameters before sendData, which posts them unchanged. The reply is parsed twice: once into a
 * map for verification and once into CustomsResponse for its fields.
 */
package com.meldavo.ops.customer.http;

import com.alipay.api.internal.util.WebUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldavo.its.http.CodeUtil;
import com.meldavo.ops.customer.req.CustomsResponse;
import com.meldavo.paytool.util.RequestTool;

import java.util.Map;
import java.util.TreeMap;

/**
 * 海关申报报文的签名与发送。
 * 签名：sign_msg 以外的非空参数按 key 升序拼成 k=v&...，加 "&key=" + 商户 MD5 key 后取 MD5（小写）。
 * 返回报文为 JSON，同样带 sign_msg。
 */
public class WithholdingOrder {

	/**
	 * 产生签名并放入 parameters 的 sign_msg
	 */
	public void sign(Map<String, String> parameters, String md5Key) {
		parameters.put("sign_msg", signMsg(parameters, md5Key));
	}

	/**
	 * 以表单提交申报，解析返回的 JSON 并验签。
	 * 验签通过时 retcode 为 0000 记 SUCCESS，否则 FAIL；验签不过记 UNKNOW。通讯异常抛出。
	 */
	public CustomsResponse sendData(Map<String, String> parameters, String url, String md5Key) throws Exception {
		String query = WebUtils.buildQuery(parameters, "UTF-8");
		LogUtil.writeLog("海关申报请求：" + query);
		String result = com.meldavo.bestpay.util.WebUtils.doPost(url,
				"application/x-www-form-urlencoded;charset=UTF-8", query.getBytes("UTF-8"), 30000, 30000);
		LogUtil.writeLog("海关申报返回：" + result);

		Gson gson = new Gson();
		// Parsing into a Map<String,String> keeps every returned key for the signature check,
		// including keys that CustomsResponse does not declare.
		Map<String, String> retMap = gson.fromJson(result, new TypeToken<Map<String, String>>() {}.getType());
		CustomsResponse response = gson.fromJson(result, CustomsResponse.class);
		response.setRawData(result);
		if (!signMsg(retMap, md5Key).equals(retMap.get("sign_msg"))) {
			response.setRetresult(CustomsResponse.UNKNOW);
			response.setRetmsg("返回报文验签失败！");
		} else if ("0000".equals(response.getRetcode())) {
			response.setRetresult(CustomsResponse.SUCCESS);
		} else {
			response.setRetresult(CustomsResponse.FAIL);
		}
		return response;
	}

	private static String signMsg(Map<String, String> parameters, String md5Key) {
		// Copying into a TreeMap sorts the keys in ascending order and leaves the caller's map
		// untouched, so removing sign_msg here does not strip it from the reply being checked.
		Map<String, String> signed = new TreeMap<String, String>(parameters);
		signed.remove("sign_msg");
		return CodeUtil.md5(RequestTool.createLinkString(signed) + "&key=" + md5Key);
	}
}
