/*
 * Turns payment error code strings into Chinese display messages, using a lookup table filled once
 * when the class loads. Codes the table does not hold are returned unchanged.
 */
package com.meldavo.alipay.util;

import com.alipay.api.internal.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UtilCode{
	
	/**
	 * Public and mutable, so entries other code puts here are returned by getCodeMsg as well.
	 */
	public static Map<String, String> map = new HashMap<String, String>();

	static {
		map.put("SYSTEM_ERROR", "支付宝系统错误");
		map.put("ILLEGAL_SIGN", "支付宝签名校验失败");
		map.put("ILLEGAL_PARTNER", "合作方ID错误");
		map.put("ILLEGAL_EXTERFACE", "支付宝接口配置错误");
		map.put("ILLEGAL_PARTNER_EXTERFACE", "支付宝接口配置错误");
		map.put("HAS_NO_PRIVILEGE", "支付宝未授权接口");
		map.put("TRADE_BUYER_NOT_MATCH", "交易买家不匹配");
		map.put("TRADE_HAS_CLOSE", "交易已关闭");
		map.put("TRADE_STATUS_ERROR", "交易状态不合法");
		map.put("CLIENT_VERSION_NOT_MATCH", "钱包版本过低");
		map.put("PRODUCT_AMOUNT_LIMIT_ERROR", "商品额度超限");
		map.put("BUYER_BALANCE_NOT_ENOUGH", "买家余额不足");
		map.put("TOTAL_FEE_EXCEED", "订单金额超过限额");
		map.put("BUYER_PAYMENT_AMOUNT_MONTH_LIMIT_ERROR", "买家的付款月限额超限");
		map.put("BUYER_PAYMENT_AMOUNT_DAY_LIMIT_ERROR", "买家的付款日限额超限");
		map.put("ERROR_BUYER_CERTIFY_LEVEL_LIMIT", "付款账户未实名认证");
		map.put("PAYMENT_REQUEST_HAS_RISK", "支付存在风险");
		map.put("BUYER_BANKCARD_BALANCE_NOT_ENOUGH", "用户银行卡余额不足");
		map.put("PAYMENT_FAIL", "支付失败");
		map.put("MOBILE_PAYMENT_SWITCH_OFF", "用户未开通手机端支付功能");
		map.put("USER_FACE_PAYMENT_SWITCH_OFF", "用户未开通当面付功能");
		map.put("ERROR_BALANCE_PAYMENT_DISABLE", "余额支付功能未开启");
		map.put("EXCHANGE_AMOUNT_OR_CURRENCY_ERROR", "购汇金额或币种错误");
		map.put("TRADE_NOT_EXIST", "订单不存在");
		map.put("SOUNDWAVE_PARSER_FAIL", "付款码错误或已过期");
	}
	
	
	public static String getCodeMsg(String code){
		String msg = map.get(code);
		// A missing key gives null, which isEmpty treats as empty, so the code itself is the
		// fallback. For example, "TRADE_NOT_EXIST" maps to its message, while "UNKNOWN_X" comes
		// back as "UNKNOWN_X"; a null code returns null.
		if(StringUtils.isEmpty(msg)){
			msg=code;
		}
		return msg;
	}

}
