/*
 * Result holder for a D0 settlement call, kept separate from BaseResponse. It stores the raw
 * server text, a request result code, a detail message and a status code. Its status strings are
 * exposed both as public constants and through static getters.
 */
package com.meldavo.ops.response;

/**
 * D0 结算返回结果类
 *
 */
public class D0PayResponse {
    
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String UNKNOW = "UNKNOW";
    
    /**
     * 正在处理中
     */
    public static final String PROCESSING = "PROCESSING";
    //服务器返回的原始数据
    private String rawData;
    
    //响应码: SUCCESS, FAIL, UNKNOW
    private String reqResult;
    //备注对该订单的详细说明
    private String resultMsg;
    /**
     * Unlike reqResult, no comment or constant here ties statusCode to a set of values.
     */
    private String statusCode;
    
    /**
     * 获取服务器返回的原始数据
     */
    public String getRawData() {
        return rawData;
    }
    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
    
    /**
     * 响应码:
     * SUCCESS 成功, FAIL 失败, UNKNOW 未知
     */
    public String getReqResult() {
        return reqResult;
    }
    public void setReqResult(String reqResult) {
        this.reqResult = reqResult;
    }
    
    /**
     * 备注或错误信息
     */
    public String getResultMsg() {
        return resultMsg;
    }
    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
    
    /**
     * These static getters return the same strings as the public constants, for callers that need
     * a method rather than a field reference.
     */
    public static String getSuccess() {
        return SUCCESS;
    }
    public static String getFail() {
        return FAIL;
    }
    public static String getUnknow() {
        return UNKNOW;
    }
    /**
     * PROCESSING has no counterpart in BaseResponse and is not among the values documented for
     * reqResult.
     */
    public static String getProcessing() {
        return PROCESSING;
    }
    public String getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
    
    

}
