/*
 * Steps share one Robolectric application and static state, so their order matters: the Unity
 * activity has to exist before MainActivity.setActivity reads UnityPlayer.currentActivity, and
 * Play services has to be installed before initialize, or nothing is registered. Nothing is
 * asserted; each result is printed.
 */
package com.quasatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.quasatec.azure.AzureNotificationHubs;
import com.quasatec.notification.MainActivity;
import com.quasatec.notification.Notification;
import com.quasatec.url_scheme.UrlSchemeActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part on a Robolectric device: opens the app from a link, then calls what the
 * game's scripts call and prints what comes back. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A phone with Google Play services.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// Makes the GooglePlayServicesUtil stub report SUCCESS; without this package, initialize
		// leaves both IDs null, as AzureNotificationHubsTest shows.
		shadowOf(app.getPackageManager()).installPackage(gms);
		
		// The link opens UrlSchemeActivity, which starts Unity's activity.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sylvia://invite?code=42"));
		Activity opened = Robolectric.buildActivity(UrlSchemeActivity.class, link).setup().get();
		// The intent that UrlSchemeActivity started is used to build the stub Unity activity,
		// whose onCreate sets UnityPlayer.currentActivity for the later steps.
		Robolectric.buildActivity(UnityPlayerNativeActivity.class, shadowOf(opened).getNextStartedActivity()).setup();
		// From here on, log lines go to standard output, so the billing answer that the
		// UnityPlayer stub logs at the end is printed.
		ShadowLog.stream = System.out;
		System.out.println("getUrlScheme: " + UrlSchemeActivity.getUrlScheme());
		UrlSchemeActivity.deleteUrlScheme();
		System.out.println("after deleteUrlScheme: '" + UrlSchemeActivity.getUrlScheme() + "'");
		
		// A local notification a minute ahead; the alarm is fired at once.
		MainActivity.setActivity(UnityPlayer.currentActivity);
		// Id 5 with a delay of 60000 ms; the same id is used below to read the posted notification
		// back.
		MainActivity.notify(5, 60000, "Stamina", "Your stamina is full");
		AlarmManager am = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);
		// Takes the PendingIntent of the scheduled alarm and recovers the Intent saved in it,
		// which carries the notification's id extra.
		Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		// Runs the Notification intent service on that intent directly, in place of waiting for
		// the alarm to go off.
		Robolectric.buildIntentService(Notification.class, alarm).create().handleIntent();
		NotificationManager nm = (NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("notification 5: " + shadowOf(nm).getNotification(5).extras.getString(android.app.Notification.EXTRA_TEXT));
		
		// Push: register, receive one message, stop.
		AzureNotificationHubs hubs = AzureNotificationHubs.instance();
		// The connection string has to contain Endpoint=, or the NotificationHub stub throws on
		// register.
		hubs.initialize("123456789", "Endpoint=sb://sylvia.example/;SharedAccessKeyName=Listen;SharedAccessKey=k", "sylvia", false);
		// The registration runs in the background; a task queued behind it waits for it.
		CountDownLatch registered = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(registered::countDown);
		// await blocks this thread until countDown has run, so both IDs printed below are already
		// set.
		registered.await();
		// With the stubs, the PNS ID is the package name, a colon and the sender ID, as in
		// com.quasatec.Sylvia:123456789, and the registration ID is the hub name, a slash and a
		// hex hash.
		System.out.println("getPnsId: " + hubs.getPnsId() + ", getRegistrationId: " + hubs.getRegistrationId());
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.quasatec.Sylvia").putExtra("message", "The horde is coming"));
		// Broadcasts are delivered on the main looper, so it is idled until the receiver has run
		// and the notification has been posted.
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Notification push = shadowOf(nm).getNotification(1);
		System.out.println("push notification: " + push.extras.getString(android.app.Notification.EXTRA_TITLE) + " / " + push.extras.getString(android.app.Notification.EXTRA_TEXT));
		// Clears both IDs, as AzureNotificationHubsTest checks.
		hubs.terminate();
		
		// Billing: Unity's stand-in logs the answer it receives.
		a.a("Billing");
	}
}
