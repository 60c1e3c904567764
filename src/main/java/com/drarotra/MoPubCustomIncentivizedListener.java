package com.drarotra;

import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

/**
 * Relays a platform incentivized ad's events to the MoPub custom event listener as an
 * interstitial's; MoPub's listener has no reward call, so rewards are only logged.
 */
public class MoPubCustomIncentivizedListener extends MoPubCustomInterstitialListener implements GenericIncentivizedDelegate
{
	/**
	 * Load, show, click and dismiss go through the inherited interstitial relay. Only the reward
	 * callbacks are added here.
	 */
	public MoPubCustomIncentivizedListener(CustomEventInterstitialListener listener)
	{
		super(listener);
	}

	/**
	 * The reward JSON is logged as given; nothing is sent to MoPub or the scripts.
	 */
	@Override public void reward_earned(String json_reward_info)
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized reward earned: " + json_reward_info);
	}

	@Override public void reward_failed(String json_failed_info)
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "MoPub incentivized reward failed: " + json_failed_info);
	}
}
