/*
 * Stand-in for Google Play services' advertising id (the service is not part of this project): the
 * id kept in the app's shared preferences, or a new random one that is kept there.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient
{
	private static final String PREFERENCES_NAME = "com.google.android.gms.ads.identifier";
	private static final String ID_KEY = "advertising_id";

	/**
	 * This runs on any thread, while Play services throws when called on the main thread.
	 */
	public static Info getAdvertisingIdInfo(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String id = preferences.getString(ID_KEY, null);
		if (id == null)
		{
			id = UUID.randomUUID().toString();
			preferences.edit().putString(ID_KEY, id).apply();
		}
		return new Info(id);
	}

	public static final class Info
	{
		private final String m_id;

		Info(String id) { m_id = id; }

		public String getId() { return m_id; }
	}
}
