/*
 * Message header holding the version and charset strings, both null until set, read through the
 * IHead getters.
 */
package com.zenmero.ops.common.dto.impl;

import com.zenmero.ops.common.dto.IHead;

/**
 * <p> 标准报文头实体
 */
public class Head implements IHead {

	/** 报文版本号，见 PaymentVersionNo */
	private String version;

	/** 字符集 */
	private String charset;

	@Override
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
}
