package com.zenmero.ops.single.dto.impl.query.request;

import com.zenmero.ops.single.dto.impl.request.Request;

/**
 * <p> 单笔代付查询请求报文实体：与代付请求报文同构，信封为 QueryRequestEnvelope
 */
public class QueryRequest extends Request {

}
