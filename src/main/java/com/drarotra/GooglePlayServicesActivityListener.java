package com.drarotra;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google Advertising ID through Google Play services.
 */
public class GooglePlayServicesActivityListener
{
	/**
	 * @return The advertising ID, or an empty string if it could not be read.
	 */
	public static String get_google_advertising_id()
	{
		try
		{
			// getAdvertisingIdInfo blocks and throws on the main thread, so call this from a
			// worker thread.
			return AdvertisingIdClient.getAdvertisingIdInfo(NativeUtilities.get_activity()).getId();
		}
		catch (Exception e)
		{
			Logger.log(Logger.LOG_LEVEL.WARNING, "GooglePlayServicesActivityListener: Could not get the advertising id: " + e);
			// Returns an empty string rather than null, so callers need no null check.
			return "";
		}
	}
}
