package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Stand-in for Google Cloud Messaging, a server that can't be reached here: the token it
 * returns is made from the app and the sender ID.
 */
public class GoogleCloudMessaging {
	private final Context context;
	
	private GoogleCloudMessaging( Context context ) {
		this.context = context;
	}
	
	public static GoogleCloudMessaging getInstance( Context context ) {
		return new GoogleCloudMessaging(context);
	}
	
	public String register( String... senderIds ) throws IOException {
		if (TextUtils.isEmpty(senderIds[0]))
			throw new IOException("MISSING_SENDER_ID");
		// The token is built locally from the first sender ID only, whereas GCM gets its token
		// from its server.
		return context.getPackageName() + ":" + senderIds[0];
	}
	
	public void unregister() throws IOException {
	}
}
