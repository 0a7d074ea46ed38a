package com.meldavo.bestpay.request;

public abstract class BestpayRequest {

}
