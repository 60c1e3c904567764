/*
 * Serves as a MoPub custom banner event that fetches its ad through the app's AdMob
 * PlatformBanner. loadBanner validates the server extras and asks GCAdCommon for a banner, passing
 * itself as owner. set_platform_banner then wires itself as the banner's delegate and loads it.
 * Each banner event is translated into the matching call on MoPub's listener.
 */
package com.drarotra;

import android.content.Context;
import android.view.View;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class CustomBannerAdMob extends CustomEventBanner implements GenericBannerDelegate, PlatformBannerOwner {

	public static final String ADMOB_SDK_NAME = "AdMob";
	
	private CustomEventBannerListener m_banner_listener;
	private PlatformBanner m_banner = null;
	
	@Override
	public void loadBanner(final Context context, final CustomEventBannerListener bannerListener, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
		m_banner_listener = bannerListener;
		// A missing AppIdBanner is reported to MoPub as NETWORK_NO_FILL, the same code as an
		// ordinary load failure.
		if (!serverExtras.containsKey("AppIdBanner")) {
			Logger.log(Logger.LOG_LEVEL.WARNING, "Did not get all required fields from server for AdMob");
			banner_failed_to_load();
		} else {
			Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub loading banner ad from AdMob");
			GCAdCommon.request_platform_banner(ADMOB_SDK_NAME, serverExtras, this);
		}
	}
	
	@Override public void onInvalidate() { 
		if (m_banner != null) { m_banner.invalidate(); m_banner = null; }
	}
	
	@Override
	public void set_platform_banner(PlatformBanner banner) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Initializing CustomBannerAdMob with a PlatformBanner created by the ad SDK");
		m_banner = banner;
		// The delegate is set before load(), so the banner's load callbacks reach this object.
		m_banner.set_generic_delegate(this); 
		m_banner.load();
	}
	
	@Override public void banner_clicked() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "CustomBannerAdMob banner_clicked");
		m_banner_listener.onBannerClicked();
	}
	
	@Override public void banner_closed() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "CustomBannerAdMob banner_closed");
	}
	
	@Override public void banner_failed_to_load() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "CustomBannerAdMob banner_failed_to_load");
		m_banner_listener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
	}
	
	@Override public void banner_left_application() {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "CustomBannerAdMob banner_left_application");
		m_banner_listener.onLeaveApplication();
	}
	
	@Override public void banner_loaded(View view) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "CustomBannerAdMob banner_loaded");
		// The view passed in is not used; the view from the current m_banner is sent instead.
		// After onInvalidate has cleared m_banner, a late load is reported as
		// NETWORK_INVALID_STATE.
		if (m_banner == null) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "New setup Banner view to send to mopub was null");
			m_banner_listener.onBannerFailed(MoPubErrorCode.NETWORK_INVALID_STATE);
		} else {
			m_banner_listener.onBannerLoaded(m_banner.get_view());
		}
	}
}
