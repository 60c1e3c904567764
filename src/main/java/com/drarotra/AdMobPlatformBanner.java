/*
 * Wraps an AdMob AdView as a PlatformBanner and relays its AdListener events to a
 * GenericBannerDelegate. Each constructed banner is also recorded in a static weak registry, so
 * activity lifecycle hooks can pause, resume or destroy every live banner view at once. The banner
 * size comes from GCAdMobAndroid and the view is bound to the current activity, so construction
 * needs that activity to exist.
 */
package com.drarotra;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.WeakHashMap;

public class AdMobPlatformBanner extends AdListener implements PlatformBanner
{
	private GenericBannerDelegate					m_generic_delegate = null;
	private AdView 									m_ad_view = null;
	private AdvertisingUtilities.ViewPosition		m_view_position;
	/**
	 * Weak keys let a banner be garbage-collected once nothing else references it; the map serves
	 * as a weak set, with each value being the same object as its key.
	 */
	private static WeakHashMap<AdMobPlatformBanner, AdMobPlatformBanner> s_all_admob_banners = new WeakHashMap<AdMobPlatformBanner, AdMobPlatformBanner>();
	
	public AdMobPlatformBanner(String app_id_banner, AdvertisingUtilities.ViewPosition view_position)
	{
		m_ad_view = new AdView(NativeUtilities.get_activity());
		m_ad_view.setAdSize(GCAdMobAndroid.instance().get_banner_type());
		m_ad_view.setAdUnitId(app_id_banner);
		m_ad_view.setAdListener(this);
		
		m_view_position = view_position;
		s_all_admob_banners.put(this, this);
	}
	
	@Override
	public View get_view()
	{
		return m_ad_view;
	}

	@Override
	public void invalidate()
	{
		// The listener is cleared before destroy, so the AdView no longer calls back into this
		// object or its delegate.
		m_ad_view.setAdListener(null);
		m_ad_view.destroy();
	}

	@Override
	public void load()
	{
		m_ad_view.loadAd(new AdRequest.Builder().build());
	}

	@Override public void set_generic_delegate(GenericBannerDelegate object) { m_generic_delegate = object; }
	
	@Override public void onAdClosed() { }
	
	@Override public void onAdFailedToLoad(int errorCode) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AdMobPlatformBanner onAdFailedToLoad with errorCode: " + GCAdMobAndroid.adrequest_error_code_to_string(errorCode));
		// Events that arrive before set_generic_delegate are dropped, not queued.
		if (m_generic_delegate != null) {
			m_generic_delegate.banner_failed_to_load();
		}
	}
	
	@Override public void onAdLeftApplication() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformBanner onAdLeftApplication");
		if (m_generic_delegate != null) {
			m_generic_delegate.banner_left_application();
		}
	}
	
	@Override public void onAdOpened() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformBanner onAdOpened");
		if (m_generic_delegate != null) m_generic_delegate.banner_clicked();
	}
	
	@Override public void onAdLoaded() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformBanner onAdLoaded");
		if (m_generic_delegate != null) m_generic_delegate.banner_loaded(m_ad_view);
	}

	public AdvertisingUtilities.ViewPosition get_banner_position() {
		return m_view_position;
	}
	
	public static void on_resume_all_admob_banners()
	{
		// Visits each banner still reachable; banners already garbage-collected no longer appear
		// in the key set.
		for (AdMobPlatformBanner admob_banner : s_all_admob_banners.keySet())
		{
			if (admob_banner.m_ad_view != null) {
				admob_banner.m_ad_view.resume();
			}
		}		
	}

	public static void on_pause_all_admob_banners()
	{
		for (AdMobPlatformBanner admob_banner : s_all_admob_banners.keySet())
		{
			if (admob_banner.m_ad_view != null) {
				admob_banner.m_ad_view.pause();
			}
		}
	}

	public static void on_destroy_all_admob_banners()
	{
		for (AdMobPlatformBanner admob_banner : s_all_admob_banners.keySet())
		{
			if (admob_banner.m_ad_view != null) {
				admob_banner.m_ad_view.destroy();
			}
		}
	}
}
