/*
 * Adapts an AdMob InterstitialAd to the PlatformInterstitial interface and forwards its listener
 * events to a GenericInterstitialDelegate. One AdRequest.Builder is kept for the object's
 * lifetime, and each load() builds a fresh request from it. Settings added to the builder, such as
 * the test device from enable_test_mode(), therefore apply to every later load. The ad is tied to
 * the application context rather than the activity, and delegate calls are skipped while no
 * delegate is set.
 */
package com.drarotra;

import android.provider.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobPlatformInterstitial extends AdListener implements PlatformInterstitial, GenericInterstitialAdapter
{
	private InterstitialAd						m_interstitial = null;
	private GenericInterstitialDelegate			m_generic_interstitial_delegate = null;
	private AdRequest.Builder					m_adrequest_builder;
	
	public AdMobPlatformInterstitial(String app_id_interstitial)
	{
		m_adrequest_builder = new AdRequest.Builder();
		m_interstitial = new InterstitialAd(NativeUtilities.get_activity().getApplicationContext());
		m_interstitial.setAdUnitId(app_id_interstitial);
		m_interstitial.setAdListener(this);
	}
	
	public void enable_test_mode()
	{
		// ANDROID_ID can be null; in that case no test device is added and later loads stay
		// ordinary requests.
		String android_id = Settings.Secure.getString(NativeUtilities.get_activity().getContentResolver(), Settings.Secure.ANDROID_ID);
		if (android_id == null)
		{
			//Google requires the android id for enabling test mode
			Logger.log(Logger.LOG_LEVEL.DEBUG, "AdMobPlatformInterstitial: Failed to get android_id, which is required for enabling test mode!");
		}
		else
		{
			// The test device is registered as the uppercased result of CryptoUtilities.md5_string
			// on ANDROID_ID. enable_test_mode() has to run before load() for the test device to be
			// in the built request.
			String md5_hash = CryptoUtilities.md5_string(android_id).toUpperCase();
			Logger.log(Logger.LOG_LEVEL.DEBUG, String.format("AdMobPlatformInterstitial: Enabling test mode, android_id: %s, md5 hash: %s", android_id, md5_hash));
			m_adrequest_builder.addTestDevice(md5_hash);
		}
	}
	
	public boolean is_cached()
	{
		// Reports whether AdMob holds a loaded ad ready to show; this is false before the first
		// load completes.
		return m_interstitial == null ? false : m_interstitial.isLoaded();
	}
	
	@Override public void load() {
		m_interstitial.loadAd(m_adrequest_builder.build());
	}
	
	@Override public void show() { m_interstitial.show(); }

	@Override public void interstitial_on_application_resume() { return; }
	@Override public void invalidate() { return; }
	@Override public void set_generic_delegate(GenericInterstitialDelegate object) { m_generic_interstitial_delegate = object; }
	
	@Override public void onAdClosed() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformInterstitial: onAdClosed");
		if (m_generic_interstitial_delegate != null) {
			m_generic_interstitial_delegate.ad_closed();
		}
	}
	
	@Override public void onAdFailedToLoad(int errorCode) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AdMobPlatformInterstitial: onAdFailedToLoad with errorCode: " + GCAdMobAndroid.adrequest_error_code_to_string(errorCode));
		if (m_generic_interstitial_delegate != null) {
			m_generic_interstitial_delegate.ad_failed_to_load();
		}
	}
	
	@Override public void onAdLeftApplication() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformInterstitial: onAdLeftApplication");
		if (m_generic_interstitial_delegate != null) {
			m_generic_interstitial_delegate.left_application();
		}
	}
	
	@Override public void onAdLoaded() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformInterstitial: onAdLoaded");
		if (m_generic_interstitial_delegate != null) {
			m_generic_interstitial_delegate.ad_loaded();
		}
	}
	
	/**
	 * AdMob's opened event is reported as ad_shown, and its closed event as ad_closed in
	 * onAdClosed.
	 */
	@Override public void onAdOpened() {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMobPlatformInterstitial: onAdOpened");
		if (m_generic_interstitial_delegate != null) {
			m_generic_interstitial_delegate.ad_shown();
		}
	}
}
