/*
 * Holds the parameters of one customs declaration request, all as plain strings. Each field name
 * is used verbatim as a parameter key when OPSCustomsReq.ObjToMap flattens the object by
 * reflection. Renaming a field therefore changes the key that is sent, and adding a non-String
 * field makes that conversion fail with a ClassCastException. Fields left null or empty are
 * dropped from the map, which is how optional values are omitted.
 */
package com.meldavo.ops.customer.req;

public class CustomsRequest {
	// 签名方式
	private String sign_type = "0";
	// 版本号
	private String service_version = "1.0";
	// 编码格式
	private String input_charset = "UTF-8";
	// 签名字符串
	private String sign_msg;
	// 商户请求号
	private String request_id;
	// 报关结果后台通知地址
	private String notify_url;
	// 商户号
	private String mcht_id;
	// 商户海关备案号
	private String mcht_customs_code;
	// 商户海关备案名称
	private String mcht_customs_name;
	// 欧联订单号
	private String openepay_no;
	// 币种
	private String currency;
	// 海关代码
	private String customs_type;
	// 订单金额
	private String amount;
	// 订单运费金额
	private String transport_amt;
	// 商品总税款金额
	private String product_amt;
	// 订单税款金额
	private String tax_amt;
	// 订单保费金额
	private String insured_amt;
	// 证件类型
	private String id_type;
	// 证件号
	private String id_no;
	// 证件姓名
	private String id_name;
	// 商品种类
	private String business_type;
	// 订单是否拆分
	private String is_split;
	// 子订单号
	private String sub_order_no;
	// 子订单日期
	private String sub_order_time;
	
    /**
     * Creates a request in which only sign_type, service_version and input_charset have values;
     * every other field stays null until its setter is called.
     */
    public CustomsRequest() {
    }

	public String getId_name() {
		return id_name;
	}

	public void setId_name(String id_name) {
		this.id_name = id_name;
	}

	public String getCustoms_type() {
		return customs_type;
	}

	public void setCustoms_type(String customs_type) {
		this.customs_type = customs_type;
	}

	/**
	 * Returns the preset value unless setSign_type replaced it. Because this field and the other
	 * two preset fields start non-empty, ObjToMap includes all three even when the caller never
	 * touches them.
	 */
	public String getSign_type() {
		return sign_type;
	}

	public String getService_version() {
		return service_version;
	}

	public String getInput_charset() {
		return input_charset;
	}

	/**
	 * Nothing in OPSCustomsReq.customsDeclare1 writes this field. A value set here is flattened
	 * into the parameter map before that method signs the map.
	 */
	public String getSign_msg() {
		return sign_msg;
	}

	public String getRequest_id() {
		return request_id;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getMcht_id() {
		return mcht_id;
	}

	public String getMcht_customs_code() {
		return mcht_customs_code;
	}

	public String getMcht_customs_name() {
		return mcht_customs_name;
	}

	public String getOpenepay_no() {
		return openepay_no;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Amounts are kept as strings and passed on unchanged. No parsing, rounding or check that
	 * amount matches its parts happens in this class.
	 */
	public String getAmount() {
		return amount;
	}

	public String getTransport_amt() {
		return transport_amt;
	}

	public String getTax_amt() {
		return tax_amt;
	}

	public String getInsured_amt() {
		return insured_amt;
	}

	public String getId_type() {
		return id_type;
	}

	public String getId_no() {
		return id_no;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public String getIs_split() {
		return is_split;
	}

	/**
	 * The split-order fields are independent strings, and this class does not tie sub_order_no or
	 * sub_order_time to the value of is_split.
	 */
	public String getSub_order_no() {
		return sub_order_no;
	}

	public String getSub_order_time() {
		return sub_order_time;
	}

	/**
	 * Accepts any value without checking it. Passing null or an empty string removes sign_type
	 * from the map that ObjToMap builds.
	 */
	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setService_version(String service_version) {
		this.service_version = service_version;
	}

	public void setInput_charset(String input_charset) {
		this.input_charset = input_charset;
	}

	public void setSign_msg(String sign_msg) {
		this.sign_msg = sign_msg;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setMcht_id(String mcht_id) {
		this.mcht_id = mcht_id;
	}

	public void setMcht_customs_code(String mcht_customs_code) {
		this.mcht_customs_code = mcht_customs_code;
	}

	public void setMcht_customs_name(String mcht_customs_name) {
		this.mcht_customs_name = mcht_customs_name;
	}

	public void setOpenepay_no(String openepay_no) {
		this.openepay_no = openepay_no;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTransport_amt(String transport_amt) {
		this.transport_amt = transport_amt;
	}

	public void setTax_amt(String tax_amt) {
		this.tax_amt = tax_amt;
	}

	public void setInsured_amt(String insured_amt) {
		this.insured_amt = insured_amt;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public void setIs_split(String is_split) {
		this.is_split = is_split;
	}

	public void setSub_order_no(String sub_order_no) {
		this.sub_order_no = sub_order_no;
	}

	public void setSub_order_time(String sub_order_time) {
		this.sub_order_time = sub_order_time;
	}

	/**
	 * Like every other field, product_amt only reaches the request map if it is non-empty at the
	 * moment OPSCustomsReq flattens this object.
	 */
	public String getProduct_amt() {
		return product_amt;
	}

	public void setProduct_amt(String product_amt) {
		this.product_amt = product_amt;
	}
}
