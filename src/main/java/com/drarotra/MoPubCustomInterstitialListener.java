/*
 * Forwards each generic interstitial callback one-to-one to a MoPub custom event listener, so an
 * ad driven through the generic interface reports to MoPub as a custom event interstitial.
 */
package com.drarotra;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

/**
 * Relays a platform interstitial's events to the MoPub custom event listener.
 */
public class MoPubCustomInterstitialListener implements GenericInterstitialDelegate
{
	private final CustomEventInterstitialListener m_listener;

	public MoPubCustomInterstitialListener(CustomEventInterstitialListener listener)
	{
		m_listener = listener;
	}

	@Override public void ad_loaded() { m_listener.onInterstitialLoaded(); }

	/**
	 * Every load failure is reported as NETWORK_NO_FILL, because the generic callback carries no
	 * reason.
	 */
	@Override public void ad_failed_to_load() { m_listener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL); }

	@Override public void ad_shown() { m_listener.onInterstitialShown(); }

	@Override public void ad_clicked() { m_listener.onInterstitialClicked(); }

	@Override public void ad_closed() { m_listener.onInterstitialDismissed(); }

	@Override public void left_application() { m_listener.onLeaveApplication(); }
}
