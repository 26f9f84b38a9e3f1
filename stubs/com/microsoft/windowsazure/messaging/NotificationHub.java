package com.microsoft.windowsazure.messaging;

import android.content.Context;

/**
 * Stand-in for Azure Notification Hubs' client, a server that can't be reached here: a
 * registration's ID is made from the hub and the handle.
 */
public class NotificationHub {
	private final String hubName;
	private final String connectionString;
	
	public NotificationHub( String hubName, String connectionString, Context context ) {
		this.hubName = hubName;
		this.connectionString = connectionString;
	}
	
	public Registration register( String pnsHandle ) throws Exception {
		if (!connectionString.contains("Endpoint="))
			throw new IllegalArgumentException("Endpoint was not found in connection string");
		// The ID is made locally from the hub name and the handle's hash, whereas Azure's client
		// gets it from the hub over the network.
		return new Registration(hubName + "/" + Integer.toHexString(pnsHandle.hashCode()));
	}
	
	public void unregister() throws Exception {
	}
	
	public static class Registration {
		private final String registrationId;
		
		Registration( String registrationId ) {
			this.registrationId = registrationId;
		}
		
		public String getRegistrationId() {
			return registrationId;
		}
	}
}
