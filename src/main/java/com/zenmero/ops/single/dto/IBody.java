/*
 * Declares the single-payment body contract exposing getMchtId and getMchtOrderNo.
 */
package com.zenmero.ops.single.dto;

/**
 * <p> 单笔代付报文实体接口定义
 */
public interface IBody {

	String getMchtId();
	String getMchtOrderNo();
}
