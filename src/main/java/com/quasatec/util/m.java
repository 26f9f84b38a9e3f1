/*
 * Asks the package manager which services answer the billing bind intent, limited to the Play
 * Store package, and reports to the listener before returning: code 3 with an error message when
 * none resolve, otherwise code 0.
 */
package com.quasatec.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Checks whether Google Play's in-app billing service is on the device.
 */
public final class m {
	/**
	 * These values follow Play billing's response codes; n.b treats only 0 as success.
	 */
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	
	public static void a( Context context, l listener ) {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// This only resolves the service; nothing is bound or started here.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		if (services == null || services.isEmpty()) {
			listener.a(new n(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
		else {
			listener.a(new n(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
		}
	}
}
