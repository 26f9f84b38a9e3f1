/*
 * Runs when a scheduled alarm fires and posts the notification it describes. onHandleIntent reads
 * the ID, title, message and package name from the extras. It then builds a notification with
 * default sound and vibration that opens that package's launch activity when tapped.
 */
package com.quasatec.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class Notification extends IntentService {
	/**
	 * The system creates the service through this no-argument constructor.
	 */
	public Notification() {
		super("Notification");
	}
	
	public Notification(String name) {
		super(name);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Falls back to ID 1 when the extra is missing.
		int id = intent.getIntExtra("id", 1);
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		String packageName = intent.getStringExtra("activity_package_name");
		
		Intent i = getPackageManager().getLaunchIntentForPackage( packageName );
		// Request code 0 is shared by every notification here; FLAG_UPDATE_CURRENT rewrites that
		// one pending intent with the latest launch intent.
		PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT );
		Resources res = getResources();
		Bitmap bmp_icon = BitmapFactory.decodeResource( res, res.getIdentifier("app_icon", "drawable", packageName) );
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder( this );
		builder.setContentIntent(pi)
		       .setWhen(System.currentTimeMillis())
		       .setSmallIcon(android.R.drawable.ic_dialog_info)
		       .setContentTitle(title)
		       .setTicker(message)
		       .setContentText(message)
		       .setLargeIcon(bmp_icon)
		       .setWhen(System.currentTimeMillis())
		       .setDefaults( android.app.Notification.DEFAULT_SOUND | android.app.Notification.DEFAULT_VIBRATE  )
		       .setAutoCancel(true);
		NotificationManager nm = (NotificationManager)getSystemService( Context.NOTIFICATION_SERVICE  );
		// A notification already shown with this ID is replaced.
		nm.notify( id, builder.build() );
		
		Log.w("Notification", "Send!");
	}
}
