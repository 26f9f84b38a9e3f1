/*
 * Runs the billing check on a Robolectric device, with and without a resolvable Play Store billing
 * service, and reads the answer from the log that the UnityPlayer stub writes under tag Unity.
 */
package com.quasatec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingCheckTest {
	@Before
	public void setUp() {
		// Creating the stub activity sets UnityPlayer.currentActivity, which a.a hands to m.a as
		// the context for the package manager query.
		Robolectric.setupActivity(UnityPlayerNativeActivity.class);
	}
	
	private String unityReceived() {
		// The answer is logged synchronously, before a.a returns, and each test makes one call, so
		// the first entry is the answer.
		return ShadowLog.getLogsForTag("Unity").get(0).msg;
	}
	
	@Test
	public void withoutPlayStoreBillingIsNotSupported() {
		a.a("Billing");
		assertEquals("Billing.billingNotSupported(Billing service unavailable on device.)", unityReceived());
	}
	
	@Test
	public void withPlayStoreBillingIsSupported() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo service = new ResolveInfo();
		service.serviceInfo = new ServiceInfo();
		service.serviceInfo.packageName = "com.android.vending";
		// Registers the service so that queryIntentServices in m.a returns one entry and the
		// success branch is taken.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, service);
		a.a("Billing");
		assertEquals("Billing.billingSupported()", unityReceived());
	}
}
