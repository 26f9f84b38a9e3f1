/*
 * Schedules and cancels local notifications through AlarmManager. When the alarm fires, it starts
 * the Notification service with the ID, title, message and package name as extras. Both methods
 * read the static activity.
 */
package com.quasatec.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MainActivity {
	public static Activity activity;
	
	MainActivity() {
		activity = null;
	}
	
	public static void setActivity( final Activity activity ) {
		MainActivity.activity = activity;
	}
	
	/**
	 * delayMs counts from now; 60000 fires about a minute later. setActivity must be called
	 * first.
	 */
	public static void notify( int id, int delayMs, String title, String message ) {
		// Set Intent
		Context context = activity;
		Intent i = new Intent( context, Notification.class );
		i.putExtra( "id", id );
		i.putExtra( "title", title );
		i.putExtra( "message", message );
		i.putExtra( "activity_package_name", activity.getPackageName() );
		// Using the ID as the request code gives one pending alarm per ID; scheduling the same ID
		// again replaces its extras and alarm time.
		PendingIntent pending = PendingIntent.getService( context, id, i, PendingIntent.FLAG_UPDATE_CURRENT );
		// Set Alarm
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		am.set( AlarmManager.RTC, System.currentTimeMillis()+delayMs, pending );
		Log.w("Notification", "\u2019\u00ca\u2019m\u2018\u00d2\u2039@");
	}
	
	public static void cancel( int id ) {
		// Set Intent
		Context context = activity;
		Intent i = new Intent( context, Notification.class );
		// Extras are not compared when matching pending intents, so this finds the alarm set by
		// notify for the same ID.
		PendingIntent pending = PendingIntent.getService( context, id, i, PendingIntent.FLAG_UPDATE_CURRENT );
		// Cencel
		AlarmManager am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
		am.cancel( pending );
	}
}
