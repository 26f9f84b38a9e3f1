/*
 * Passes the callback result on to the target as an event: "billingSupported" with empty text,
 * otherwise "billingNotSupported" with the result's text.
 */
package com.quasatec;

import com.quasatec.util.l;
import com.quasatec.util.n;

final class BillingCheckListener implements l {
	private a target;
	
	BillingCheckListener( a target ) {
		this.target = target;
	}
	
	public final void a( n bsr ) {
        if (bsr.b()) {
        	target.b("billingSupported", "");
        }
        else {
        	target.b("billingNotSupported", bsr.a());
        }
    }
}
