package com.zenmero.ops.resolve;

import com.zenmero.ops.common.dto.IMessage;
import com.zenmero.ops.single.SinglepayResolveException;

import java.util.List;

/**
 * <p> 解析器规范接口
 */
public interface IResolver {

	/**
	 * 解析网关返回报文
	 * 
	 * @param signProperties
	 * @param responseMsg 返回报文
	 * @throws SinglepayResolveException
	 */
	public IMessage doParseResponse(String signProperties,
			String responseMsg) throws SinglepayResolveException;
	
	
	/**
	 * <p> 解析网关请求报文
	 * 
	 * @param signProperties
	 * @param requestMsg
	 * @throws SinglepayResolveException
	 */
	public IMessage doParseRequest(String signProperties,
			String requestMsg) throws SinglepayResolveException;
	
	
	/**
	 * <p> 渲染请求报文
	 * 
	 * @param request 报文实体
	 * @return String 渲染后的报文数据
	 */
	public String doRenderRequest(Object request, String webRootPath) throws SinglepayResolveException;
	
	
	/**
	 * <p> 渲染应答报文
	 * 
	 * @param response 报文实体
	 */
	public String doRenderResponse(Object response, String webRootPath) throws SinglepayResolveException;
	
	/**
	 * <p> 添加扩展解析器
	 * @param customizeResolvers
	 */
	public IResolver addCustomizeResolvers(List<ICustomizeResolver> customizeResolvers);
	
}
