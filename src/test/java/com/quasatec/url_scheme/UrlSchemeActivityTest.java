/*
 * Tests the deep-link path: the manifest routes the link to UrlSchemeActivity, which saves it in
 * the app's preferences and starts the Unity activity, and the game's static calls then read and
 * clear it.
 */
package com.quasatec.url_scheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlSchemeActivityTest {
	private static final String URL = "sylvia://invite?code=42";
	
	@Test
	public void linkStoresUrlAndStartsUnity() {
		Application app = RuntimeEnvironment.getApplication();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(URL)).addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving the browsable VIEW intent checks that the manifest's intent filter picks
		// UrlSchemeActivity.
		assertEquals(UrlSchemeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		
		UrlSchemeActivity activity = Robolectric.buildActivity(UrlSchemeActivity.class, link).setup().get();
		// The link is saved under key url_scheme in the preferences named com.quasatec.Sylvia.
		assertEquals(URL, app.getSharedPreferences("com.quasatec.Sylvia", Context.MODE_PRIVATE).getString("url_scheme", null));
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void gameReadsAndDeletesUrl() {
		Robolectric.buildActivity(UrlSchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(URL))).setup();
		// The stub Unity activity is created as the game's would be, setting
		// UnityPlayer.currentActivity before getUrlScheme is called.
		Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		assertEquals(URL, UrlSchemeActivity.getUrlScheme());
		UrlSchemeActivity.deleteUrlScheme();
		// After deleting, an empty string is read, not null.
		assertEquals("", UrlSchemeActivity.getUrlScheme());
	}
}
