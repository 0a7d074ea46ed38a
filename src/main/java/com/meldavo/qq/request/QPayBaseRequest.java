package com.meldavo.qq.request;

/**
 * Empty base type with no fields or methods of its own.
 */
public class QPayBaseRequest {

}
