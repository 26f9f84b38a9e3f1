package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Stand-in for the receiver that Azure's SDK has an app declare: it hands a GCM message's
 * extras to the handler that NotificationsManager remembered.
 */
public class NotificationsBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive( Context context, Intent intent ) {
		String name = PreferenceManager.getDefaultSharedPreferences(context).getString(NotificationsManager.HANDLER_CLASS, null);
		if (name == null)
			return;
		try {
			Bundle extras = intent.getExtras();
			((NotificationsHandler)Class.forName(name).newInstance()).onReceive(context, extras == null ? new Bundle() : extras);
		}
		catch (ReflectiveOperationException e) {
			Log.e("NotificationsBroadcastReceiver", "no handler " + name, e);
		}
	}
}
