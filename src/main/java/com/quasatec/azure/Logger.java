/*
 * Writes debug messages under tag "CCS" only while DEBUG is true; _initialize sets it.
 */
package com.quasatec.azure;

import android.util.Log;

public class Logger {
	
	private static final String TAG = "CCS";
	public static boolean DEBUG = false;
	
	public static void log(String msg) {
		if (DEBUG) 
			Log.d(TAG, msg);
	}
}
