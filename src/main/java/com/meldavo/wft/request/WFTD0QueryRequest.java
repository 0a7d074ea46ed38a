package com.meldavo.wft.request;

public class WFTD0QueryRequest {
	
}
