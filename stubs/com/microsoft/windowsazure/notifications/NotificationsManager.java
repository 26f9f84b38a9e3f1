package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for Azure's notifications manager: it remembers the app's handler in the app's
 * preferences, where NotificationsBroadcastReceiver finds it.
 */
public class NotificationsManager {
	static final String HANDLER_CLASS = "notifications_handler_class";
	
	public static void handleNotifications( Context context, String senderId, Class<? extends NotificationsHandler> handlerClass ) {
		// senderId is ignored here; Azure's manager also registers with GCM for it.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(HANDLER_CLASS, handlerClass.getName()).commit();
	}
}
