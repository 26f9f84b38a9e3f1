/*
 * Handles launches that carry a data URL: it saves the URL under "url_scheme" in the
 * "com.quasatec.Sylvia" preferences, then starts the Unity player activity. The static methods let
 * the game read or delete that saved value later, reaching the preferences through the current
 * Unity activity.
 */
package com.quasatec.url_scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UrlSchemeActivity extends Activity {
	private static Activity getUnityActivity() {
		try {
			Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
			return (Activity)classtype.getField("currentActivity").get(classtype);
		}
		catch(Exception e) {
			return null;
		}
	}
	
	public static void deleteUrlScheme() {
		Activity activity = getUnityActivity();
		SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("com.quasatec.Sylvia", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.remove("url_scheme");
		editor.commit();
	}
	
	public static String getUrlScheme() {
		Activity activity = getUnityActivity();
		SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("com.quasatec.Sylvia", Context.MODE_PRIVATE);
		// Returns "" when no URL has been saved.
		return pref.getString("url_scheme", "");
	}
	
	/**
	 * Back presses are ignored while this screen shows.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences pref = getApplicationContext().getSharedPreferences("com.quasatec.Sylvia", Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		String url = getIntent().getDataString();
		// A launch without data gives null, which passes this test; putString with null removes
		// the key.
		if(!"".equals(url)) {
			editor.putString("url_scheme", url);
			editor.commit();
		}
		
		Intent intent = new Intent(this, UnityPlayerNativeActivity.class);
		startActivity(intent);
	}
}
