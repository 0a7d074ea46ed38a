/*
 * Payment-code payment request whose toMap takes the map built by Request.toMap and adds
 * trade_name and seed, the only two parameters this class contributes.
 */
package com.meldavo.jd;

import java.util.Map;

/**
 * 被扫（付款码）支付请求
 */
public class JDBSCPayRequest extends Request {

	private String trade_name;// 商品名称
	private String seed;// 用户付款码

	public String getTrade_name() {
		return trade_name;
	}
	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}
	public String getSeed() {
		return seed;
	}
	public void setSeed(String seed) {
		this.seed = seed;
	}

	/**
	 * 请求参数（不含 sign 和 key）
	 */
	@Override
	public Map<String,String> toMap(){
		Map<String,String> map = super.toMap();
		map.put("trade_name", trade_name);
		map.put("seed", seed);
		return map;
	}
}
