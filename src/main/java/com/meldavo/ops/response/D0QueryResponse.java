package com.meldavo.ops.response;

/**
 * D0 代付查询返回结果类：与 D0PayResponse 成员相同，statusCode 见 OPSPay.d0Query。
 */
public class D0QueryResponse extends D0PayResponse {

}
