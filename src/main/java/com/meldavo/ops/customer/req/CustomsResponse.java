/*
 * Carries the result of a customs declaration as strings, with SUCCESS, FAIL and UNKNOW as shared
 * values for retresult. When OPSCustomsReq.customsDeclare1 catches an exception while sending, it
 * returns a fresh instance with only retresult and retmsg set. In that case every other field,
 * including the customs status fields, is null.
 */
package com.meldavo.ops.customer.req;

public class CustomsResponse {
	
	//.....................公共...............
	public static final String SUCCESS = "SUCCESS";
	/**
	 * Set by OPSCustomsReq.customsDeclare1 when sending throws, together with a fixed retmsg.
	 */
	public static final String FAIL = "FAIL";
	public static final String UNKNOW = "UNKNOW";
	//签名
	private String sign_msg;
	//返回代码
	private String retcode;
	//返回结果 成功、失败、未知、处理中
	private String retresult;
	//返回信息
	private String retmsg;
	//请求号
	private String request_id;
	//商户号
	private String mcht_id;
	//交易申报结果(代表向海关发送申报结果,非申报成功,后台申报返回结果,web必传)
	private String customs_tx_status;
	//申报交易结果(代表海关返回处理结果,非申报成功,web必传)
	private String customs_tx_result;
	//海关流水号
	private String declare_payment_no;
	//海关链路号
	private String customs_order_id;
	
	//用于日志与私有参数
	private String rawData;
	
    /**
     * Starts with every field null; nothing here fills them.
     */
    public CustomsResponse(){
    }

	/**
	 * May be null, so compare with CustomsResponse.SUCCESS.equals(...) rather than calling equals
	 * on the result.
	 */
	public String getRetresult() {
		return retresult;
	}

	public String getCustoms_tx_result() {
		return customs_tx_result;
	}

	public void setRetresult(String retresult) {
		this.retresult = retresult;
	}

	public void setCustoms_tx_result(String customs_tx_result) {
		this.customs_tx_result = customs_tx_result;
	}

	/**
	 * Not one of the declaration result fields, and nothing in this class sets it, so it stays
	 * null until setRawData is called.
	 */
	public String getRawData() {
		return rawData;
	}

	public void setRawData(String rawData) {
		this.rawData = rawData;
	}
	
	public String getSign_msg() {
		return sign_msg;
	}

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getRequest_id() {
		return request_id;
	}

	public String getMcht_id() {
		return mcht_id;
	}

	public String getCustoms_tx_status() {
		return customs_tx_status;
	}

	public String getDeclare_payment_no() {
		return declare_payment_no;
	}

	public String getCustoms_order_id() {
		return customs_order_id;
	}

	public void setSign_msg(String sign_msg) {
		this.sign_msg = sign_msg;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setMcht_id(String mcht_id) {
		this.mcht_id = mcht_id;
	}

	public void setCustoms_tx_status(String customs_tx_status) {
		this.customs_tx_status = customs_tx_status;
	}

	public void setDeclare_payment_no(String declare_payment_no) {
		this.declare_payment_no = declare_payment_no;
	}

	public void setCustoms_order_id(String customs_order_id) {
		this.customs_order_id = customs_order_id;
	}
	
}
