/*
 * Registers the app for push messages with Google Cloud Messaging and an Azure Notification Hub,
 * using the current Unity activity found by reflection. _initialize stores the settings, checks
 * Google Play services, routes incoming pushes to AzureNotificationHandler and starts a background
 * registration. _terminate undoes both registrations in the background. The two IDs are written
 * only by those background tasks: the registration ID is empty while registration is pending, set
 * on success, and null after a failure or a finished unregister.
 */
package com.quasatec.azure;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import java.lang.reflect.Field;

public class AzureNotificationHubsBase {

	private static AzureNotificationHubs instance = null;
	private GoogleCloudMessaging gcm;
	private NotificationHub hub;
	private String SenderId;
	private String HubListenConnectionString;
	private String HubName;
	private String registrationId;
	private String regId;
	private Class<?> unityPlayerClass;
	private Activity activity;
	private Field unityPlayerActivityField;
	
	/**
	 * Created lazily on the first call; every later call returns the same object.
	 */
	public static AzureNotificationHubs instance() {
		if( instance == null ) {
			instance = new AzureNotificationHubs();
		}
		return instance;
	}
	
	protected void _initialize(String GCMSenderId, String HubListenConnectionString, String NotificationHubName, boolean isDebug) {
		// Set Logging
		Logger.DEBUG = isDebug;
		Logger.log("_initialize()  gCMSenderId -> " + GCMSenderId);
		SenderId = GCMSenderId;
		Logger.log("_initialize()  hubListenConnectionString -> " + HubListenConnectionString);
		this.HubListenConnectionString = HubListenConnectionString;
		Logger.log("_initialize()  notificationHubName -> " + NotificationHubName);
		this.HubName = NotificationHubName;
		Logger.log("_initialize()  isDebug -> " + isDebug);
		
		try {
			unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
			unityPlayerActivityField = unityPlayerClass.getField("currentActivity");
			// currentActivity is static, so the object passed to get is ignored.
			activity = (Activity)unityPlayerActivityField.get(unityPlayerClass);
			
			// Without Play services nothing is registered, and gcm and hub stay null.
			boolean isValidGCM = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
			if( isValidGCM ) {
				NotificationsManager.handleNotifications(activity, GCMSenderId, AzureNotificationHandler.class);
				// Initialize GCM and NH
				gcm = GoogleCloudMessaging.getInstance(activity);
				hub = new NotificationHub(NotificationHubName, HubListenConnectionString, activity);
				// Empty while the background registration runs.
				registrationId = "";
				
				// Returns at once; the IDs are filled in later on a worker thread.
				registerWithNotificationHubs();
			}
			else {
				Logger.log("GCMに対応していません");
			}
			
			
		} catch (ClassNotFoundException e) {
			Logger.log("com.unity3d.player.UnityPlayerを取得できませんでした -> " + e.getMessage());
		} catch (NoSuchFieldException e) {
			Logger.log("currentActivityを取得できませんでした -> " + e.getMessage());
		} catch (Exception e) {
			Logger.log("不明なエラーが発生しました -> " + e.getMessage());
		}
	}
	
	protected void _terminate() {
		// Both unregister calls block on the network, so they run off the main thread.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					hub.unregister();
					gcm.unregister();
					// If either unregister call throws, the remaining steps are skipped, the IDs
					// keep their values and the exception is only logged.
					registrationId = null;
					regId = null;
					Logger.log("Unregistered Successfully");
				}
				catch (Exception e) {
					Logger.log("Exception -> " + e.getMessage());
					// No onPostExecute reads this result, so the exception goes no further than
					// the log.
					return e;
				}
				return null;
			}
		}.execute(null, null, null);
	}

	protected String getGCMSenderId() {
		return SenderId;
	}
	
	protected String getHubListenConnectionString() {
		return HubListenConnectionString;
	}
	
	protected String getHubName() {
		return HubName;
	}
	
	protected String _getRegistrationId() {
		return registrationId;
	}
	
	protected String _getPnsId() {
		return regId;
	}
	
	protected Activity getActivity() {
		return activity;
	}
	
	private void registerWithNotificationHubs() {
        new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					// The GCM token comes first because the hub registration needs it as input.
					regId = gcm.register(SenderId);
					// If this hub call fails, regId still holds the token while registrationId
					// becomes null, so _getPnsId can return a value when _getRegistrationId does
					// not.
					registrationId = hub.register(regId).getRegistrationId();
					Logger.log("Registered Successfully -> regId : " + regId);
					Logger.log("Registered Successfully -> getRegistrationId : " + registrationId);
				}
				catch (Exception e) {
					Logger.log("Exception -> " + e.getMessage());
					// On failure the registration ID goes back to null, as when nothing is registered.
					registrationId = null;
					return e;
				}
				return null;
			}
        }.execute(null, null, null);
    }
}
