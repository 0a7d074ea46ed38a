/*
 * Builds signed, form-encoded request strings for a set of payment service endpoints: scan-code
 * payment, order query, cancel, refund, refund query, reversal and reconciliation download. A
 * caller creates a Builder, calls action() to pick the endpoint URL and load that action's default
 * parameters, optionally adds or overrides parameters with addParam(), and then calls build() with
 * the request object that matches the action. build() copies that object's fields into the shared
 * parameter map, signs the map through SignUtil and freezes the result into an immutable-looking
 * QPayRequest that exposes the URL, the parameters and the final query string.
 */
package com.meldavo.qq.pay;

import com.meldavo.qq.request.QPayBSCRequest;
import com.meldavo.qq.request.QPayCancelRequest;
import com.meldavo.qq.request.QPayDownRealRequest;
import com.meldavo.qq.request.QPayQueryRequest;
import com.meldavo.qq.request.QPayRefundQueryRequest;
import com.meldavo.qq.request.QPayRefundRequest;
import com.meldavo.qq.request.QPayReverseRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * QQ钱包支付请求对象
 */
public class QPayRequest {
    /**
     * 被扫交易支付API地址
     */
    private static final String API_ADDRESS_CODE_PAY = "https://myun.tenpay.com/cgi-bin/scan/code_pay.cgi";

    /**
     * 查询订单API地址
     */
    private static final String API_ADDRESS_ORDER_QUERY = "https://myun.tenpay.com/cgi-bin/clientv1.0/qpay_order_query.cgi";

    /**
     * 订单撤销API地址
     */
    private static final String API_ADDRESS_CODE_CANCEL = "https://myun.tenpay.com/cgi-bin/scan/code_cancel.cgi";

    /**
     * 退款API地址
     */
    private static final String API_ADDRESS_CODE_REFUND = "https://api.qpay.qq.com/cgi-bin/scan/code_refund.cgi";

    /**
     * 退款查询API地址
     */
    private static final String API_ADDRESS_CODE_REFUND_QUERY = "https://myun.tenpay.com/cgi-bin/scan/code_refund_query.cgi";

    /**
     * 此单冲正API地址
     */
    private static final String API_ADDRESS_CODE_REVERSE = "https://api.qpay.qq.com/cgi-bin/scan/code_reverse.cgi";

    /**
     * 成功对账下载API地址
     */
    private static final String API_ADDRESS_MCH_DOWN_REAL = "https://qpay.qq.com/cgi-bin/sp_download/qpay_mch_down_real.cgi";

    /**
     * All four fields are set once by the private constructor, so a QPayRequest is produced only
     * through Builder.build().
     */
    private QPayAction action;
    private String url;
    private Map<String, String> params;
    private String queryString;

    /**
     * 构造函数，仅供Builder使用
     */
    private QPayRequest(QPayAction action, String url, Map<String, String> params, String queryString) {
        this.action = action;
        this.url = url;
        // Stores the builder's own map instance rather than a copy, so later builder calls can
        // still change what getParams() returns.
        this.params = params;
        this.queryString = queryString;
    }

    /**
     * 返回请求的动作——支付、查询 ...
     */
    public QPayAction getAction() {
        return action;
    }

    /**
     * 返回请求的地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取指定名字的参数
     * @param name 参数名字
     * @return 参数值，如不存在则返回null
     */
    public String getParam(String name) {
        return params.get(name);
    }

    /**
     * 获取全部参数
     * @return 参数Map
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 获取构造好的查询字符串，包括全部的参数和签名
     * @return 查询字符串
     */
    public String getQueryString() {
        return queryString;
    }

    /**
     * QPayRequest对象构建器类
     */
    public static class Builder {
        private QPayAction action;
        private String url;
        /**
         * This single map receives the defaults from action(), the entries from addParam() and the
         * fields copied in build(); a later put under the same name replaces an earlier one.
         */
        private Map<String, String> params = new HashMap<>();
        private String queryString;

        /**
         * 设置请求的默认参数，不用每次填写这些一般都不变的参数
         */
        private static final Map<QPayAction, Map<String, String>> defaultParams;
        static {
            // Each action gets a fresh HashMap (m is reassigned before each group) wrapped as
            // unmodifiable, so no action's defaults leak into another's and Builder.putAll can
            // only copy them, never alter them.
            Map<QPayAction, Map<String, String>> map = new HashMap<>();
            Map<String, String> m = new HashMap<>();

            // 被扫交易支付默认参数
            m.put("charset", "1");
            m.put("chv", "9");
            m.put("ver", "2.0");
            m.put("fee_type", "1");
            m.put("pay_channel", "1");
            map.put(QPayAction.CODE_PAY, Collections.unmodifiableMap(m));

            // 订单查询默认参数
            m = new HashMap<>();
            m.put("charset", "UTF-8");
            m.put("ver", "2.0");
            map.put(QPayAction.ORDER_QUERY, Collections.unmodifiableMap(m));

            // 订单撤销
            m = new HashMap<>();
            m.put("charset", "UTF-8");
            m.put("chv", "9");
            m.put("sign_key_index", "1");
            m.put("service_version", "1.1");
            map.put(QPayAction.CODE_CANCEL, Collections.unmodifiableMap(m));

            // 退款
            m = new HashMap<>();
            m.put("input_charset", "UTF-8");
            m.put("service_version", "1.1");
            map.put(QPayAction.CODE_REFUND, Collections.unmodifiableMap(m));

            // 退款查询
            m = new HashMap<>();
            m.put("input_charset", "UTF-8");
            m.put("service_version", "1.1");
            map.put(QPayAction.CODE_REFUND_QUERY, Collections.unmodifiableMap(m));

            // 此单冲正
            m = new HashMap<>();
            m.put("input_charset", "UTF-8");
            m.put("service_version", "1.1");
            m.put("chv", "9");
            map.put(QPayAction.CODE_REVERSE, Collections.unmodifiableMap(m));

            // 成功对账下载
            m = new HashMap<>();
            // The download action has no defaults, but it still gets an empty map so
            // defaultParams.get(action) in action() returns non-null and putAll adds nothing.
            map.put(QPayAction.MCH_DOWN_REAL, Collections.unmodifiableMap(m));

            defaultParams = Collections.unmodifiableMap(map);
        }

        /**
         * 设置需要执行的支付或查询命令
         * @param action 支付或查询命令
         * @return this
         */
        public Builder action(QPayAction action) {
            // Switching on a null action throws NullPointerException before any state changes;
            // every enum constant listed here gets its own fixed URL.
            switch (action) {
                case CODE_PAY:
                    url = API_ADDRESS_CODE_PAY;
                    break;
                case ORDER_QUERY:
                    url = API_ADDRESS_ORDER_QUERY;
                    break;
                case CODE_CANCEL:
                    url = API_ADDRESS_CODE_CANCEL;
                    break;
                case CODE_REFUND:
                    url = API_ADDRESS_CODE_REFUND;
                    break;
                case CODE_REFUND_QUERY:
                    url = API_ADDRESS_CODE_REFUND_QUERY;
                    break;
                case CODE_REVERSE:
                    url = API_ADDRESS_CODE_REVERSE;
                    break;
                case MCH_DOWN_REAL:
                    url = API_ADDRESS_MCH_DOWN_REAL;
                    break;
            }

            this.action = action;
            // The defaults are copied over whatever is already in params, so a value added with
            // addParam() before action() is overwritten by a same-named default; call action()
            // first, then addParam() to override a default. Calling action() again adds the new
            // defaults without removing earlier entries.
            params.putAll(defaultParams.get(action));
            return this;
        }

        /**
         * 添加非默认的自定义参数
         * @param name 参数名
         * @param value 参数值
         * @return this
         */
        public Builder addParam(String name, String value) {
            // A null or empty value is stored but later dropped by SignUtil.toQueryString, so it
            // appears in neither the query string nor the signature.
            params.put(name, value);
            return this;
        }

        /**
         * 添加被扫交易支付的参数
         * @param bsc QPayBSCRequest对象
         */
        private void addBSCParams(Object bsc) {
            // bsc must be a QPayBSCRequest or a ClassCastException is thrown. sp_billno is read
            // back from params below, so it has to be put before that check. A generated number is
            // 32 lowercase hex characters: the UUID's 36 characters minus its four dashes.
            params.put("sp_billno", ((QPayBSCRequest)bsc).getSp_billno());
            params.put("attach", ((QPayBSCRequest)bsc).getAttach());
            params.put("coupon_id", ((QPayBSCRequest)bsc).getCoupon_id());
            params.put("auth_code", ((QPayBSCRequest)bsc).getAuth_code());
            params.put("desc", ((QPayBSCRequest) bsc).getDesc());
            // The int amount is written as its decimal string, e.g. 150 becomes "150"; getters
            // returning null elsewhere simply leave a null entry that is skipped when signing.
            params.put("total_fee", Integer.toString(((QPayBSCRequest)bsc).getTotal_fee()));
            params.put("bargainor_id", ((QPayBSCRequest)bsc).getBargainor_id());
            // sp_billno为空时自动生成唯一的订单号
            if (params.get("sp_billno") == null || params.get("sp_billno").isEmpty())
                params.put("sp_billno", UUID.randomUUID().toString().replace("-", ""));
            // These remaining fields are copied after sp_billno is settled, so their values never
            // affect the generated order number.
            params.put("sp_device_id", ((QPayBSCRequest)bsc).getSp_device_id());
            params.put("sign_sp_id", ((QPayBSCRequest)bsc).getSign_sp_id());
            params.put("notify_url", ((QPayBSCRequest) bsc).getNotify_url());
            params.put("time_start", ((QPayBSCRequest)bsc).getTime_start());
            params.put("time_expire", ((QPayBSCRequest)bsc).getTime_expire());
        }

        /**
         * 添加查询订单的参数
         * @param obj QPayQueryRequest对象
         */
        private void addQueryParams(Object obj) {
            // Both out_trade_no and transaction_id are copied as given; whichever is null or empty
            // is omitted from the signed query string.
            params.put("out_trade_no", ((QPayQueryRequest)obj).getOut_trade_no());
            params.put("transaction_id", ((QPayQueryRequest) obj).getTransaction_id());
            params.put("partner", ((QPayQueryRequest)obj).getPartner());
            params.put("sign_sp_id", ((QPayQueryRequest)obj).getSign_sp_id());
        }

        /**
         * 添加订单撤销参数
         * @param obj QPayCancelRequest对象
         */
        private void addCancelParams(Object obj) {
            params.put("partner", ((QPayCancelRequest)obj).getPartner());
            params.put("sign_sp_id", ((QPayCancelRequest)obj).getSign_sp_id());
            params.put("out_trade_no", ((QPayCancelRequest)obj).getOut_trade_no());
            params.put("transaction_id", ((QPayCancelRequest)obj).getTransaction_id());
            // The amount is always present, since an int has no null; a zero becomes "0" and is
            // still sent.
            params.put("total_fee", Integer.toString(((QPayCancelRequest) obj).getTotal_fee()));
        }

        /**
         * 添加退款参数
         * @param obj QPayRefundRequest对象
         */
        private void addRefundParams(Object obj) {
            params.put("out_trade_no", ((QPayRefundRequest)obj).getOut_trade_no());
            params.put("transaction_id", ((QPayRefundRequest)obj).getTransaction_id());
            params.put("out_refund_no", ((QPayRefundRequest)obj).getOut_refund_no());
            params.put("total_fee", Integer.toString(((QPayRefundRequest) obj).getTotal_fee()));
            // total_fee and refund_fee are both converted from ints, e.g. 1000 and 300 become
            // "1000" and "300".
            params.put("refund_fee", Integer.toString(((QPayRefundRequest)obj).getRefund_fee()));
            params.put("partner", ((QPayRefundRequest) obj).getPartner());
            // out_refund_no为空时自动生成唯一的退款单号
            if (params.get("out_refund_no") == null || params.get("out_refund_no").isEmpty())
                params.put("out_refund_no", UUID.randomUUID().toString().replace("-", ""));

            params.put("op_user_id", ((QPayRefundRequest) obj).getOp_user_id());
            // The operator password is never stored in params as given; it goes in as SignUtil.md5
            // output, an uppercase 32-character hex digest.
            params.put("op_user_passwd", SignUtil.md5(((QPayRefundRequest) obj).getOp_user_passwd()));
            params.put("sign_sp_id", ((QPayRefundRequest) obj).getSign_sp_id());
        }

        /**
         * 添加退款查询参数
         * @param obj QPayRefundQueryRequest对象
         */
        private void addRefundQueryParams(Object obj) {
            params.put("partner", ((QPayRefundQueryRequest)obj).getPartner());
            params.put("sign_sp_id", ((QPayRefundQueryRequest)obj).getSign_sp_id());
            params.put("out_trade_no", ((QPayRefundQueryRequest)obj).getOut_trade_no());
            params.put("transaction_id", ((QPayRefundQueryRequest) obj).getTransaction_id());
            params.put("out_refund_no", ((QPayRefundQueryRequest) obj).getOut_refund_no());
            params.put("refund_id", ((QPayRefundQueryRequest) obj).getRefund_id());
        }

        /**
         * 添加此单冲正参数
         * @param obj QPayReverseRequest对象
         */
        private void addReverseParams(Object obj) {
            params.put("out_trade_no", ((QPayReverseRequest)obj).getOut_trade_no());
            params.put("total_fee", Integer.toString(((QPayReverseRequest)obj).getTotal_fee()));
            params.put("partner", ((QPayReverseRequest) obj).getPartner());
            params.put("op_user_id", ((QPayReverseRequest) obj).getOp_user_id());
            // As with refunds, the reversal password is sent only as its uppercase MD5 hex digest.
            params.put("op_user_passwd", SignUtil.md5(((QPayReverseRequest) obj).getOp_user_passwd()));
            params.put("sign_sp_id", ((QPayReverseRequest) obj).getSign_sp_id());
        }

        /**
         * 添加成功对账下载参数
         * @param obj QPayDownRealRequest对象
         */
        private void addDownRealParams(Object obj) {
            // These four fields are copied with no defaults for this action, so only the ones that
            // are non-empty reach the query string.
            params.put("spid", ((QPayDownRealRequest)obj).getSpid());
            params.put("trans_time", ((QPayDownRealRequest)obj).getTrans_time());
            params.put("stamp", ((QPayDownRealRequest)obj).getStamp());
            params.put("spid_list", ((QPayDownRealRequest) obj).getSpid_list());
        }

        /**
         * QPayRequest对象构建方法
         * @param obj 与所设命令对应的请求参数对象
         * @return 返回QPayRequest对象，已经构建并签名好
         */
        public QPayRequest build(Object obj) {
            // Guards against build() before action(); without it the switch below would throw
            // NullPointerException on the null action.
            if (action == null) {
                throw new IllegalStateException("Action must be set first using Builder.action(QPayAction).");
            }
            switch (action) {
                case CODE_PAY:
                    // Each helper casts obj to the request type for the chosen action, so passing
                    // a mismatched object throws ClassCastException and leaves params partly
                    // filled.
                    addBSCParams(obj);
                    break;
                case ORDER_QUERY:
                    addQueryParams(obj);
                    break;
                case CODE_CANCEL:
                    addCancelParams(obj);
                    break;
                case CODE_REFUND:
                    addRefundParams(obj);
                    break;
                case CODE_REFUND_QUERY:
                    addRefundQueryParams(obj);
                    break;
                case CODE_REVERSE:
                    addReverseParams(obj);
                    break;
                case MCH_DOWN_REAL:
                    addDownRealParams(obj);
                    break;
                // Reached only for an action value with no case above.
                default:
                    throw new IllegalStateException("Action must be set first using Builder.action(QPayAction).");
            }

            // 构造带有URLEncode的表单格式的字符串
            queryString = SignUtil.toQueryString(params,"UTF-8") + "&sign=" + SignUtil.getSignature(params);
            return new QPayRequest(action, url, params, queryString);
        }
    }
}
