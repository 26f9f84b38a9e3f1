/*
 * Tests that MainActivity.notify schedules an alarm whose saved intent, once run through the
 * Notification service, posts the notification, and that cancel drops alarms by id. setUp gives
 * MainActivity a stub Unity activity, and both tests read that activity's alarm and notification
 * services.
 */
package com.quasatec.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShadowAlarmManager alarms;
	
	@Before
	public void setUp() {
		MainActivity.setActivity(Robolectric.setupActivity(UnityPlayerNativeActivity.class));
		alarms = shadowOf((AlarmManager)MainActivity.activity.getSystemService(Context.ALARM_SERVICE));
	}
	
	@Test
	public void notifySetsAlarmThatPostsNotification() {
		long now = System.currentTimeMillis();
		MainActivity.notify(7, 60000, "Title", "Message");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The trigger time is now plus the delay in ms, with 5000 ms of slack for the time that
		// passes before notify runs; for example, now at 1000000 gives about 1060000.
		assertTrue(Math.abs(alarm.triggerAtTime - now - 60000) < 5000);
		
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// Fires the alarm by hand by running its saved intent through the Notification service.
		Robolectric.buildIntentService(Notification.class, fired).create().handleIntent();
		android.app.Notification shown = shadowOf((NotificationManager)MainActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
		assertEquals("Title", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals("Message", shown.extras.getString(android.app.Notification.EXTRA_TEXT));
		// The notification has to carry a large icon as well as title and text.
		assertNotNull(shown.extras.getParcelable(android.app.Notification.EXTRA_LARGE_ICON));
		// Tapping the notification opens the Unity activity.
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}
	
	@Test
	public void cancelRemovesOnlyThatIdsAlarm() {
		MainActivity.notify(7, 60000, "Title", "Message");
		// This gives two notify calls for id 7 and one for id 8; after cancel(7), only id 8's
		// alarm is left, whether the second call replaced the first or added another.
		MainActivity.notify(7, 60000, "Title", "Again");
		MainActivity.notify(8, 60000, "Title", "Other");
		MainActivity.cancel(7);
		assertEquals(1, alarms.getScheduledAlarms().size());
		// The id extra in the saved intent shows which alarm remains; getIntExtra returns 0 when
		// the extra is missing.
		assertEquals(8, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getIntExtra("id", 0));
	}
}
