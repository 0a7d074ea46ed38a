/*
 * QR order request whose toMap takes the map built by Request.toMap and adds trade_name, its only
 * extra parameter.
 */
package com.meldavo.jd;

import java.util.Map;

/**
 * 主扫（二维码）下单请求
 */
public class JDCSBPayRequest extends Request {

	private String trade_name;// 商品名称

	public String getTrade_name() {
		return trade_name;
	}
	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}

	/**
	 * 请求参数（不含 sign 和 key）
	 */
	@Override
	public Map<String,String> toMap(){
		Map<String,String> map = super.toMap();
		map.put("trade_name", trade_name);
		return map;
	}
}
