/*
 * Public entry points for push registration; each method delegates to its underscore counterpart
 * in the base class, and the shared object comes from AzureNotificationHubsBase.instance().
 */
package com.quasatec.azure;

public class AzureNotificationHubs extends AzureNotificationHubsBase {
	
	public void initialize(String GCMSenderId, String HubListenConnectionString, String NotificationHubName, boolean isDebug) {
		_initialize(GCMSenderId, HubListenConnectionString, NotificationHubName, isDebug);
	}
	
	public void terminate() {
		_terminate();
	}	
	
	public String getRegistrationId() {
		return _getRegistrationId();
	}
	
	public String getPnsId() {
		return _getPnsId();
	}
}
