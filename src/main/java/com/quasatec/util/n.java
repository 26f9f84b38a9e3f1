/*
 * An immutable pair built by m; b is true only for code 0, so code 3 reads as failure.
 */
package com.quasatec.util;

/**
 * Result of the billing check: a response code and its message.
 */
public final class n {
	private final int response;
	private final String message;
	
	n( int response, String message ) {
		this.response = response;
		this.message = message;
	}
	
	public boolean b() {
		return response == m.BILLING_RESPONSE_RESULT_OK;
	}
	
	public String a() {
		return message;
	}
}
