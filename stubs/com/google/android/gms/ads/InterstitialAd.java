/*
 * Stand-in for the Google Mobile Ads SDK (AdMob; the ad service is not part of this project). A load
 * answers later on the main looper: filled where the ad unit id is non-empty, else
 * ERROR_CODE_INVALID_REQUEST. A loaded interstitial is ready until shown. Clicks and closing are
 * the viewer's and are not simulated.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd
{
	private String m_ad_unit_id = "";
	private AdListener m_listener = null;
	private boolean m_loaded = false;

	public InterstitialAd(Context context) { }

	public void setAdUnitId(String ad_unit_id) { m_ad_unit_id = ad_unit_id; }
	public void setAdListener(AdListener listener) { m_listener = listener; }
	public boolean isLoaded() { return m_loaded; }

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// An id never set fails through the listener here, while the SDK's loadAd throws
				// instead.
				m_loaded = !TextUtils.isEmpty(m_ad_unit_id);
				if (m_listener == null) return;
				if (m_loaded) m_listener.onAdLoaded();
				else m_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show()
	{
		if (!m_loaded) return;
		m_loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (m_listener != null) m_listener.onAdOpened();
			}
		});
	}
}
