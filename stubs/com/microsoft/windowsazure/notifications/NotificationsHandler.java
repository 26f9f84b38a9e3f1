package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Azure's notifications handler: an app extends it to receive pushes.
 */
public class NotificationsHandler {
	public void onReceive( Context context, Bundle bundle ) {
	}
}
