/*
 * Stand-in for the AppsFlyer SDK (the tracking service is not part of this project): it logs each
 * launch and event that it is sent, with the key and user id, under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib
{
	private static final String LOG_TAG = "AppsFlyer";

	private static String s_key = null;
	private static String s_user_id = null;

	public static void setAppsFlyerKey(String key) { s_key = key; }

	public static void setAppUserId(String user_id) { s_user_id = user_id; }

	public static void sendTracking(Context context)
	{
		Log.i(LOG_TAG, "launch key=" + s_key + " user=" + s_user_id);
	}

	public static void trackEvent(Context context, String event_name, Map<String, Object> event_values)
	{
		Log.i(LOG_TAG, "event " + event_name + " " + event_values + " key=" + s_key + " user=" + s_user_id);
	}
}
