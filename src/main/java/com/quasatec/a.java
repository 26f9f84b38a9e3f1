/*
 * The static entry passes UnityPlayer's current activity and a BillingCheckListener wrapping a new
 * instance to m.a; that instance's b later relays a method name and message to the stored object
 * name.
 */
package com.quasatec;

import com.quasatec.util.m;
import com.unity3d.player.UnityPlayer;

/**
 * Called by the game to check in-app billing; the answer goes to a Unity object.
 */
public final class a {
	private String gameObject;
	
	private a( String gameObject ) {
		this.gameObject = gameObject;
	}
	
	public static void a( String gameObject ) {
		m.a(UnityPlayer.currentActivity, new BillingCheckListener(new a(gameObject)));
	}
	
	final void b( String method, String message ) {
		UnityPlayer.UnitySendMessage(gameObject, method, message);
	}
}
