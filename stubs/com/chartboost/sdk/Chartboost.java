/*
 * Stand-in for the Chartboost SDK (the ad service is not part of this project). A cache answers
 * later on the main looper: filled for a non-empty location once started with a non-empty app id and signature, else a
 * failure. A cached ad is ready until shown; showing an uncached location fetches it first. A back
 * press closes the ad on screen; clicks are the viewer's and are not simulated.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
	private static final Set<String> s_cached_interstitials = new HashSet<String>();
	private static final Set<String> s_cached_more_apps = new HashSet<String>();
	private static boolean s_started = false;
	private static String s_shown_location = null;
	private static boolean s_shown_more_apps = false;
	private static ChartboostDelegate s_delegate = new ChartboostDelegate() { };

	public static void startWithAppId(Activity activity, String app_id, String app_signature)
	{
		s_started = !TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(app_signature);
	}

	public static void setDelegate(ChartboostDelegate delegate) { s_delegate = delegate; }
	public static void setImpressionsUseActivities(boolean use_activities) { }
	/**
	 * The argument is ignored here, so nothing is cached again after a show. Chartboost with
	 * auto-cache on caches a location again by itself.
	 */
	public static void setAutoCacheAds(boolean auto_cache) { }
	public static void setLoggingLevel(CBLogging.Level level) { }
	public static void onCreate(Activity activity) { }
	public static void onStart(Activity activity) { }
	public static void onStop(Activity activity) { }
	public static void onDestroy(Activity activity) { }

	// Closes the ad on screen; with none, the back press is left to the activity
	public static boolean onBackPressed()
	{
		final String location = s_shown_location;
		final boolean more_apps = s_shown_more_apps;
		if (location == null) return false;
		s_shown_location = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (more_apps) { s_delegate.didDismissMoreApps(location); s_delegate.didCloseMoreApps(location); }
				else { s_delegate.didDismissInterstitial(location); s_delegate.didCloseInterstitial(location); }
			}
		});
		return true;
	}

	public static boolean hasInterstitial(String location) { return s_cached_interstitials.contains(location); }
	public static boolean hasMoreApps(String location) { return s_cached_more_apps.contains(location); }

	public static void cacheInterstitial(String location) { fetch(location, false, false); }
	public static void showInterstitial(String location) { fetch(location, false, true); }
	public static void cacheMoreApps(String location) { fetch(location, true, false); }
	public static void showMoreApps(String location) { fetch(location, true, true); }

	private static void fetch(final String location, final boolean more_apps, final boolean show)
	{
		final Set<String> cache = more_apps ? s_cached_more_apps : s_cached_interstitials;
		if (show && cache.contains(location))
		{
			display(location, more_apps);
			return;
		}
		if (!(more_apps ? s_delegate.shouldRequestMoreApps(location) : s_delegate.shouldRequestInterstitial(location)))
		{
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!s_started || TextUtils.isEmpty(location))
				{
					CBError.CBImpressionError error = s_started ? CBError.CBImpressionError.NO_AD_FOUND : CBError.CBImpressionError.SESSION_NOT_STARTED;
					if (more_apps) s_delegate.didFailToLoadMoreApps(location, error);
					else s_delegate.didFailToLoadInterstitial(location, error);
					return;
				}
				cache.add(location);
				if (more_apps) s_delegate.didCacheMoreApps(location);
				else s_delegate.didCacheInterstitial(location);
				if (show)
				{
					display(location, more_apps);
				}
			}
		});
	}

	private static void display(final String location, final boolean more_apps)
	{
		if (!(more_apps ? s_delegate.shouldDisplayMoreApps(location) : s_delegate.shouldDisplayInterstitial(location)))
		{
			return;
		}
		(more_apps ? s_cached_more_apps : s_cached_interstitials).remove(location);
		s_shown_location = location;
		s_shown_more_apps = more_apps;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (more_apps) s_delegate.didDisplayMoreApps(location);
				else s_delegate.didDisplayInterstitial(location);
			}
		});
	}
}
