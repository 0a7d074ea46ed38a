package com.meldavo.jd;

public abstract class Request {
}
