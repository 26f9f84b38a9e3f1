/*
 * Turns an incoming push bundle into a status-bar notification. onReceive reads the "message"
 * extra and, when it has text, builds a notification titled "DEAD CITY". The notification shows
 * the full text when expanded and reopens this app's launch activity when tapped. Every
 * notification uses the same ID, so a newer message replaces the one still shown.
 */
package com.quasatec.azure;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.microsoft.windowsazure.notifications.NotificationsHandler;

public class AzureNotificationHandler extends NotificationsHandler {
	
	public static final int NOTIFICATION_ID = 1;
	private NotificationManager mNotificationManager;

	@Override
	public void onReceive(Context context, Bundle bundle) {
		Logger.log("onReceive()");
		
		String nhMessage = bundle.getString("message");
		Logger.log("onReceive()" + nhMessage);
		
		// A missing or empty "message" extra posts nothing.
		if(nhMessage != null && !nhMessage.equals("")) {
			mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			PackageManager pm = context.getPackageManager();
			Intent notificationIntent = pm.getLaunchIntentForPackage(context.getPackageName());
			// CLEAR_TOP with SINGLE_TOP brings a running instance of the launch activity forward
			// instead of stacking a new copy.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			Resources myResources = context.getResources();
			// The large icon is looked up by name, so the drawable named app_icon in the running
			// package supplies it.
			Bitmap iconBitmap = BitmapFactory.decodeResource(myResources, myResources.getIdentifier("app_icon", "drawable", context.getPackageName()));
			
			NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context)
			        .setWhen(System.currentTimeMillis())
			        .setSmallIcon(android.R.drawable.ic_dialog_info)
			        .setContentTitle("DEAD CITY")
			        .setTicker(nhMessage)
			        .setContentText(nhMessage)
			        .setLargeIcon(iconBitmap)
			        .setWhen(System.currentTimeMillis())
			        .setStyle(new NotificationCompat.BigTextStyle().bigText(nhMessage))
			        .setAutoCancel(true)
			        .setContentText(nhMessage);

			mBuilder.setContentIntent(intent);
			// Posting with an ID already on screen updates that notification in place.
			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
			
		}
	}
}
