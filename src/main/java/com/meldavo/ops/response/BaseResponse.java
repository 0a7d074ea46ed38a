/*
 * Common result fields for the XML response classes: a request-level result code and message, a
 * trade-level result code and message, and the raw response text. It is a plain mutable holder, so
 * every field stays null until a caller uses its setter. The response classes in this package
 * extend it, and the constants give the values documented for requestResult.
 */
package com.meldavo.ops.response;

/**
 * XML 响应之基类
 * @Filename: BaseResponse.java
 *
 */
public class BaseResponse {
    
        /**
         * 返回代码
         */
        private String requestResult;
        /**
         * 返回消息
         */
        private String requestMsg;
        /**
         * 反馈码
         */
        private String tradeResult;
        /**
         * 反馈消息
         */
        private String tradeMsg;
    
        //原文
        private String rawData;
        
        /**
         * 返回码
         */
        public static final String SUCCESS = "SUCCESS";
        /**
         * FAIL and UNKNOW complete the set of values listed for getRequestResult; nothing in this
         * class checks that the field holds one of them.
         */
        public static final String FAIL = "FAIL";
        public static final String UNKNOW = "UNKNOW";

        /**
         * 返回码
         * @return SUCCESS or FAIL or UNKNOW
         */
        public String getRequestResult() {
            return requestResult;
        }
        
        /**
         * 返回描述消息
         */
        public String getRequestMsg() {
            return requestMsg;
        }
        
        /**
         * 交易码
         */
        public String getTradeResult() {
            return tradeResult;
        }
        
        /**
         * 交易描述
         */
        public String getTradeMsg() {
            return tradeMsg;
        }
        
        /**
         * Returns the unparsed response text exactly as stored by setRawData, or null if it was
         * never set.
         */
        public String getRawData() {
            return rawData;
        }


        public void setRequestResult(String requestResult) {
            this.requestResult = requestResult;
        }


        public void setRequestMsg(String requestMsg) {
            this.requestMsg = requestMsg;
        }


        public void setTradeResult(String tradeResult) {
            this.tradeResult = tradeResult;
        }


        public void setTradeMsg(String tradeMsg) {
            this.tradeMsg = tradeMsg;
        }


        public void setRawData(String rawData) {
            this.rawData = rawData;
        }
    

    
}
