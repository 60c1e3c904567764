/*
 * Stand-in for the MoPub SDK (the ad service is not part of this project). A load answers later on
 * the main looper: filled where the ad unit id is non-empty, else NETWORK_NO_FILL. A loaded
 * interstitial is ready until shown. Clicks, closing and mediation are not simulated: MoPub's
 * custom event calls are made by their callers.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout
{
	// Size in dp of the standard banner that the stand-in serves; it serves no MRAID banners.
	private static final int AD_WIDTH = 320;
	private static final int AD_HEIGHT = 50;

	private String m_ad_unit_id = "";
	private BannerAdListener m_listener = null;
	private boolean m_destroyed = false;

	public MoPubView(Context context) { super(context); }

	public void setAdUnitId(String ad_unit_id) { m_ad_unit_id = ad_unit_id; }
	public void setBannerAdListener(BannerAdListener listener) { m_listener = listener; }
	// The stand-in answers each load at once, so no load runs into the timeout.
	public void setTimeout(int milliseconds) { }
	public boolean hasMraidBanner() { return false; }
	public int getAdWidth() { return AD_WIDTH; }
	public int getAdHeight() { return AD_HEIGHT; }
	public void destroy() { m_destroyed = true; }

	public void loadAd()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (m_destroyed || m_listener == null) return;
				if (TextUtils.isEmpty(m_ad_unit_id)) m_listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NETWORK_NO_FILL);
				else m_listener.onBannerLoaded(MoPubView.this);
			}
		});
	}

	public interface BannerAdListener
	{
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode error_code);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}
}
