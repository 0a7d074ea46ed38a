package com.meldavo.wft.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * D0 提现查询返回，字段与提现返回相同，根节点为 queryResponse
 */
@XmlRootElement(name = "queryResponse")
public class WFTD0PayQueryResponse extends WFTD0PayResponse {
}
