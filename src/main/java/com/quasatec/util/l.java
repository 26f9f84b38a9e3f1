/*
 * m.a calls it once, before returning, with the check's result.
 */
package com.quasatec.util;

/**
 * Receives the result of the billing check.
 */
public interface l {
	void a( n result );
}
