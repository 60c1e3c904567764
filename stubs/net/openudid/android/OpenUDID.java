/*
 * Stand-in for the OpenUDID library, which no registry serves: syncContext reads the id kept in the
 * app's shared preferences, or makes a random one and keeps it there.
 */
package net.openudid.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID
{
	private static final String PREFERENCES_NAME = "openudid_prefs";
	private static final String ID_KEY = "openudid";

	private static String s_open_udid = null;

	public static void syncContext(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		s_open_udid = preferences.getString(ID_KEY, null);
		if (s_open_udid == null)
		{
			s_open_udid = UUID.randomUUID().toString();
			preferences.edit().putString(ID_KEY, s_open_udid).apply();
		}
	}

	public static String getOpenUDIDInContext() { return s_open_udid; }
}
