package com.drarotra;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

/**
 * Relays a platform incentivized ad's events to the MoPub custom event listener; MoPub's listener
 * has no reward call, so rewards are only logged.
 */
public class MoPubCustomIncentivizedListener implements GenericIncentivizedDelegate
{
	private final CustomEventInterstitialListener m_listener;

	public MoPubCustomIncentivizedListener(CustomEventInterstitialListener listener)
	{
		m_listener = listener;
	}

	@Override public void ad_loaded() { m_listener.onInterstitialLoaded(); }

	@Override public void ad_failed_to_load() { m_listener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL); }

	@Override public void ad_shown() { m_listener.onInterstitialShown(); }

	@Override public void ad_clicked() { m_listener.onInterstitialClicked(); }

	@Override public void ad_closed() { m_listener.onInterstitialDismissed(); }

	@Override public void left_application() { m_listener.onLeaveApplication(); }

	@Override public void reward_earned(String json_reward_info)
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized reward earned: " + json_reward_info);
	}

	@Override public void reward_failed(String json_failed_info)
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized reward failed: " + json_failed_info);
	}
}
