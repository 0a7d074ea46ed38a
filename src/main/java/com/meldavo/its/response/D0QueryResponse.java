package com.meldavo.its.response;

import com.meldavo.ops.response.D0PayResponse;

/**
 * D0 付款查询结果：成员与 OPS 的 D0PayResponse 相同，statusCode 见 ITSPay.d0Query。
 *
 */
public class D0QueryResponse extends D0PayResponse {

}
