package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, which can't be had here: it holds Unity's current activity
 * and logs each message the game would be sent.
 */
public class UnityPlayer {
	public static Activity currentActivity;
	
	public static void UnitySendMessage( String gameObject, String method, String message ) {
		// This stub only logs; Unity calls the named method on the game object.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
