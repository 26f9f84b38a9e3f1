/*
 * Tests AzureNotificationHubs registration and push handling against the Play services, GCM and
 * Notification Hub stubs. Each test makes background tasks run inline and builds a fresh stub
 * Unity activity, so initialize has finished when it returns. Play services is installed only in
 * the tests where registration should succeed.
 */
package com.quasatec.azure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AzureNotificationHubsTest {
	/**
	 * Contains Endpoint=, without which the NotificationHub stub's register throws.
	 */
	private static final String HUB = "Endpoint=sb://sylvia.example/;SharedAccessKey=k";
	private Activity unity;
	
	@Before
	public void setUp() {
		// Background registrations run inline, so their results are there on return.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The executor is overridden before any activity or initialize call, so no registration is
		// queued on the real executor.
		unity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
	}
	
	private void installPlayServices() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// Giving the package manager the Play services package makes the GooglePlayServicesUtil
		// stub return SUCCESS.
		shadowOf(unity.getPackageManager()).installPackage(gms);
	}
	
	private void push( String message ) {
		// The message extra is what ends up as the notification's text.
		unity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.quasatec.Sylvia").putExtra("message", message));
		// Runs the queued broadcast on the main looper before push returns, so the assertions see
		// its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void initializeRegistersAndTerminateClears() {
		installPlayServices();
		AzureNotificationHubs hubs = new AzureNotificationHubs();
		hubs.initialize("1234", HUB, "sylvia", true);
		// The GCM stub's token is the app's package name, a colon and the sender ID.
		assertEquals("com.quasatec.Sylvia:1234", hubs.getPnsId());
		assertNotNull(hubs.getRegistrationId());
		hubs.terminate();
		assertNull(hubs.getPnsId());
		assertNull(hubs.getRegistrationId());
	}
	
	@Test
	public void withoutPlayServicesNothingIsRegistered() {
		AzureNotificationHubs hubs = new AzureNotificationHubs();
		// Without the package, the stub reports SERVICE_MISSING and neither ID is set.
		hubs.initialize("1234", HUB, "sylvia", false);
		assertNull(hubs.getPnsId());
		assertNull(hubs.getRegistrationId());
	}
	
	@Test
	public void pushMessagePostsNotification() {
		installPlayServices();
		AzureNotificationHubs.instance().initialize("5678", HUB, "sylvia", false);
		ShadowNotificationManager notifications = shadowOf((NotificationManager)unity.getSystemService(Context.NOTIFICATION_SERVICE));
		push("");
		// An empty message posts no notification, so the manager is still empty.
		assertEquals(0, notifications.size());
		push("Zombies ahead");
		// The notification is posted under the handler's fixed NOTIFICATION_ID, whatever the
		// message.
		android.app.Notification shown = notifications.getNotification(AzureNotificationHandler.NOTIFICATION_ID);
		// The title is fixed by the handler; only the text comes from the message.
		assertEquals("DEAD CITY", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals("Zombies ahead", shown.extras.getString(android.app.Notification.EXTRA_TEXT));
	}
}
