package com.zenmero.ops.common.dto;

/**
 * <p> 报文信息标记接口
 */
public interface IMessage {

}
