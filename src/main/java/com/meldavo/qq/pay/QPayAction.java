package com.meldavo.qq.pay;

/**
 * QQ钱包支付请求的动作
 */
public enum QPayAction {
    /** 被扫交易支付 */
    CODE_PAY,
    /** 订单查询 */
    ORDER_QUERY,
    /** 订单撤销 */
    CODE_CANCEL,
    /** 退款 */
    CODE_REFUND,
    /** 退款查询 */
    CODE_REFUND_QUERY,
    /** 此单冲正 */
    CODE_REVERSE,
    /** 成功对账下载 */
    MCH_DOWN_REAL
}
