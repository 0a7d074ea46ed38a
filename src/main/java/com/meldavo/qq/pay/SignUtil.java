/*
 * Turns parameter maps into sorted key=value strings and signs them with an uppercase MD5 hex
 * digest over that string plus a fixed key suffix. Request signing and order-query response
 * checking share this path, differing only in which parameters are included.
 */
package com.meldavo.qq.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * 签名工具类
 */
class SignUtil {
    /**
     * 拼接所有参数返回字符串形式
     * @param params 参数Map
     * @param encoding 编码
     */
    static String toQueryString(Map<String, String> params, String encoding) {
        StringBuilder accum = new StringBuilder();

        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted in natural String order, so the output does not depend on HashMap
        // iteration order; both the query string and the signature rely on this.
        Collections.sort(keys);

        for (String key : keys) {
            // A sign entry is skipped so a map that already holds a signature can be re-signed to
            // verify it.
            if (key.equals("sign"))
                continue;

            String value = params.get(key);

            // Null and empty values are dropped entirely, e.g. {b="2", a="x y", c=""} with UTF-8
            // gives "a=x+y&b=2".
            if (value != null && value.length() > 0) {
                try {
                    if (encoding == null)
                        accum.append(key).append("=").append(value).append("&");
                    else
                        accum.append(key).append("=").append(URLEncoder.encode(value, encoding)).
                                append("&");
                }
                catch (UnsupportedEncodingException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        // A map whose values are all null or empty is rejected rather than producing an empty
        // string.
        if (!(accum.length() > 0))
            throw new IllegalArgumentException("Params is empty.");

        // Removes the trailing '&' left by the last appended pair.
        return accum.deleteCharAt(accum.length() - 1).toString();
    }

    /**
     * 拼接所有参数后进行签名
     * @param signSrcWithoutKey 未签名参数的原始字符串，已经排好序
     * @return 签名后的字符串
     */
    private static String getSignature(String signSrcWithoutKey) {
        // The key is appended after the sorted pairs, so it is hashed but never sent.
        String signSrc = signSrcWithoutKey + "&key=" + "YOUR_QPAY_API_KEY";
        return md5(signSrc);
    }

    /**
     * MD5加密
     */
    static String md5(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] md = md5.digest(src.getBytes());

            // A 16-byte digest becomes 32 uppercase hex characters.
            return DatatypeConverter.printHexBinary(md).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 为QPay请求参数进行签名
     * @param params 所有请求参数的Map
     * @return 签名后的字符串
     */
    public static String getSignature(Map<String, String> params) {
        return getSignature(toQueryString(params, null));
    }

    /**
     * 订单查询响应参数的签名
     */
    static String getOrderQueryResponseSignature(Map<String, String> params) {
        // Only these names with non-empty values are signed; every other response field is
        // ignored, then the usual sort, key suffix and MD5 apply.
        String[] filter = {"bank_billno", "bank_type", "buyer_alias", "charset", "discount",
                "fee_type", "is_refund", "is_split", "out_trade_no", "partner", "product_fee",
                "sign_sp_id", "time_end", "total_fee", "trade_mode", "trade_state",
                "transaction_id", "transport_fee", "key"};

        Map<String, String> filtered = new HashMap<>();
        for (String k : filter) {
            String value = params.get(k);
            if (value != null && !value.isEmpty())
                filtered.put(k, value);
        }

        return getSignature(toQueryString(filtered, null));
    }
}
