package com.zenmero.ops.resolve;

import com.zenmero.ops.single.SinglepayResolveException;
import com.thoughtworks.xstream.XStream;

/**
 * <p> 用户自定义解析器规范接口
 */
public interface ICustomizeResolver {

	/**
	 * <p> 对XStream进行自定义解析配置
	 * 
	 * @param xstream
	 * @throws SinglepayResolveException
	 */
	void doCustomizeResolve(XStream xstream) throws SinglepayResolveException;

	/**
	 * <p> Get supported version and direction.
	 */
	public String[] getSupportedVersionNoAndDirection();
	
}
