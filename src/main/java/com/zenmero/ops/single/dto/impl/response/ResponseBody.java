package com.zenmero.ops.single.dto.impl.response;

import com.zenmero.ops.single.dto.impl.Body;

/**
 * <p> 代付与查询的应答报文体：应答码（EBatchResponse）、应答信息与交易状态
 */
public class ResponseBody extends Body {

	/** 应答码，E0000 为正常 */
	private String responseCode;

	/** 应答信息 */
	private String responseMsg;

	/** 交易状态：CREATED、TX_BEGIN、TX_SUCCESS、TX_FAIL、INVALID、CLOSED */
	private String status;
}
