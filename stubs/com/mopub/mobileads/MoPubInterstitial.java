/*
 * Stand-in for the MoPub SDK (the ad service is not part of this project). A load answers later on
 * the main looper: filled where the ad unit id is non-empty, else NETWORK_NO_FILL. A loaded
 * interstitial is ready until shown. Clicks, closing and mediation are not simulated: MoPub's
 * custom event calls are made by their callers.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MoPubInterstitial
{
	private final String m_ad_unit_id;
	private InterstitialAdListener m_listener = null;
	private boolean m_ready = false;
	private boolean m_destroyed = false;

	public MoPubInterstitial(Activity activity, String ad_unit_id) { m_ad_unit_id = ad_unit_id; }

	public void setInterstitialAdListener(InterstitialAdListener listener) { m_listener = listener; }
	public InterstitialAdListener getInterstitialAdListener() { return m_listener; }
	public boolean isReady() { return m_ready; }

	public void load()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (m_destroyed) return;
				m_ready = !TextUtils.isEmpty(m_ad_unit_id);
				if (m_listener == null) return;
				if (m_ready) m_listener.onInterstitialLoaded(MoPubInterstitial.this);
				else m_listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NETWORK_NO_FILL);
			}
		});
	}

	public void show()
	{
		if (!m_ready) return;
		m_ready = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (m_listener != null) m_listener.onInterstitialShown(MoPubInterstitial.this);
			}
		});
	}

	public void destroy()
	{
		m_destroyed = true;
		m_ready = false;
		m_listener = null;
	}

	public interface InterstitialAdListener
	{
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode error_code);
		void onInterstitialShown(MoPubInterstitial interstitial);
		void onInterstitialClicked(MoPubInterstitial interstitial);
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}
}
