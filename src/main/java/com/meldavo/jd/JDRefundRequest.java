/*
 * Refund request whose toMap adds refund_no to the map built by Request.toMap; all other
 * parameters come from the parent.
 */
package com.meldavo.jd;

import java.util.Map;

/**
 * 退款请求
 */
public class JDRefundRequest extends Request {

	private String refund_no;// 退款单号

	public String getRefund_no() {
		return refund_no;
	}
	public void setRefund_no(String refund_no) {
		this.refund_no = refund_no;
	}

	/**
	 * 请求参数（不含 sign 和 key）
	 */
	@Override
	public Map<String,String> toMap(){
		Map<String,String> map = super.toMap();
		map.put("refund_no", refund_no);
		return map;
	}
}
