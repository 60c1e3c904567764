/*
 * Wraps one AdColony V4VC reward-video zone behind the generic incentivized interface and turns
 * AdColony callbacks into calls on a GenericIncentivizedDelegate. The delegate must be set before
 * load(), and load() must run before show(), because both methods use the delegate and the
 * placement without null checks. show() registers this object as the V4VC listener. The reward
 * callback unregisters it after turning the reward into a JSON success or failure report for
 * GCAdColonyAndroid.
 */
package com.drarotra;

import com.google.gson.Gson;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.HashMap;

public class AdColonyPlatformIncentivized implements GenericIncentivizedAdapter, PlatformIncentivized, AdColonyV4VCListener, AdColonyAdListener
{
	private GenericIncentivizedDelegate		m_generic_delegate = null;
	private AdColonyV4VCAd					m_video_placement = null;
	private String							m_zone_id = "";
	
	public AdColonyPlatformIncentivized(String zone_id)
	{
		m_zone_id = zone_id;
	}

	@Override
	public void load()
	{
		// A new placement is built on each load, so readiness reflects the zone's state at that
		// moment; load() reports its result at once rather than waiting for a callback.
		m_video_placement = new AdColonyV4VCAd(m_zone_id);
		m_video_placement.withListener(this);
		if (!m_video_placement.isReady()) {
			m_generic_delegate.ad_failed_to_load();
		} else {
			m_generic_delegate.ad_loaded();
		}
	}

	@Override
	public void show()
	{
		// A not-ready placement reports a failure and shows nothing.
		if (!m_video_placement.isReady()) {
			m_generic_delegate.ad_failed_to_load();
			return;
		}
		// This object is registered on each show and removed in onAdColonyV4VCReward or
		// invalidate(), so it hears V4VC rewards from the show onward until the reward arrives or
		// invalidate() runs.
		AdColony.addV4VCListener(this);
		// ad_shown follows from onAdColonyAdStarted once AdColony has started the ad.
		m_video_placement.show();
	}

	@Override
	public void invalidate()
	{
		AdColony.removeV4VCListener(this);
	}

	@Override
	public void set_generic_delegate(GenericIncentivizedDelegate object)
	{
		m_generic_delegate = object;	
	}
	
	@Override
	public void incentivized_on_application_resume() {
		return;
	}
	
	public void handle_reward_failure(String fail_type) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCAdColonyAndroid reward failed : " + fail_type);
		HashMap<String, String> parameter_map = new HashMap<String, String>();
		parameter_map.put("PROVIDER_NAME", "AdColony");
		parameter_map.put("REWARD_FAILED_MESSAGE", fail_type);
		Gson gson = new Gson();
		// The JSON object holds the two keys PROVIDER_NAME and REWARD_FAILED_MESSAGE; for example,
		// fail_type "INCOMPLETE" gives REWARD_FAILED_MESSAGE "INCOMPLETE".
		String json = gson.toJson(parameter_map);
		GCAdColonyAndroid.instance().handle_reward_failed(json);
	}
	
	public void handle_reward_success(int amount) {
		String final_amount_string = String.valueOf(amount);
		Logger.log(Logger.LOG_LEVEL.DEBUG, "GCAdColonyAndroid reward succeeded : " + final_amount_string);
		HashMap<String, String> parameter_map = new HashMap<String, String>();
		parameter_map.put("PROVIDER_NAME", "AdColony");
		parameter_map.put("REWARD_AMOUNT", final_amount_string);
		Gson gson = new Gson();
		String json = gson.toJson(parameter_map);
		GCAdColonyAndroid.instance().handle_reward_earned(json);
	}
	
	public void determine_reward(AdColonyV4VCReward reward)
	{
		// Success needs all three conditions: the ad was not skipped, the reward is verified and
		// the amount is positive. For example, an unskipped verified reward of 10 sends
		// REWARD_AMOUNT "10". Otherwise the failure reason follows the order of checks below, so a
		// skipped ad with amount 0 reports INCOMPLETE, not NOREWARD.
		if (!m_video_placement.skipped() && reward.success() && reward.amount() > 0) {
			handle_reward_success(reward.amount());
		} else {
			String fail_type = "UNKNOWN";
			if (m_video_placement.skipped()) { fail_type = "INCOMPLETE"; }
			else if (reward.success() == false) { fail_type = "UNVERIFIED"; }
			else if (reward.amount() <= 0) { fail_type = "NOREWARD"; }
			handle_reward_failure(fail_type);
		}
	}
	
	@Override public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		determine_reward(reward);
		AdColony.removeV4VCListener(this);
	}
	@Override public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		m_generic_delegate.ad_closed();
	}
	
	@Override public void onAdColonyAdStarted(AdColonyAd ad) {
		m_generic_delegate.ad_shown();
	}
}
