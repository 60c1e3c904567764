package com.drarotra;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

/**
 * AppLovin rewarded video adapter; it tracks completion, verification and amount per view and
 * settles the reward when the ad is hidden.
 */
public class AppLovinPlatformIncentivized implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdRewardListener,
																AppLovinAdVideoPlaybackListener,
																GenericIncentivizedAdapter, PlatformIncentivized
{
	private GenericIncentivizedDelegate				m_generic_delegate = null;
	private AppLovinIncentivizedInterstitial		m_video_placement = null;
	/**
	 * Kept across views: a verified reply without an amount reuses the previous amount.
	 */
	private float									m_last_reward_amount = 6.0f; // default used until a verified reward supplies an amount
	private boolean									m_last_video_completed = false;
	private boolean									m_last_video_reward_verified = false;
	
	public AppLovinPlatformIncentivized()
	{
		m_video_placement = AppLovinIncentivizedInterstitial.create(NativeUtilities.get_activity());
	}
	
	@Override public void set_generic_delegate(GenericIncentivizedDelegate object) { m_generic_delegate = object; }
	
	
	@Override
	public void load()
	{
		// An ad already preloaded is reported as loaded at once, without a new preload.
		if (!m_video_placement.isAdReadyToDisplay())
		{
			m_video_placement.preload(this);
		}
		else
		{
			// Null is fine because adReceived ignores its argument.
			adReceived(null);
		}
	}

	@Override
	public void show()
	{
		// Showing when not ready only logs; the delegate gets no failure callback.
		if (!m_video_placement.isAdReadyToDisplay()) {
			Logger.log(Logger.LOG_LEVEL.ERROR, "AppLovinPlatformIncentivized was shown without being loaded");
		} else {
			m_video_placement.show(NativeUtilities.get_activity(), this, this, this, this);	
		}		
	}

	@Override
	public void invalidate()
	{
		return;
	}

	@Override
	public void incentivized_on_application_resume()
	{
		return;
	}
	
	/**
	 * Failure reasons are checked in priority order: incomplete, then unverified, then no reward.
	 */
	public void determine_reward()
	{
		if (m_last_video_completed && m_last_video_reward_verified && m_last_reward_amount > 0) {
			// The float amount is truncated, so 2.9 pays 2 and 0.5 passes the > 0 test but pays 0.
			GCAppLovinAndroid.instance().handle_reward_success((int)m_last_reward_amount);
		} else {
			String fail_type = "UNKNOWN";
			if (!m_last_video_completed) { fail_type = "INCOMPLETE"; }
			else if (!m_last_video_reward_verified) { fail_type = "UNVERIFIED"; }
			else if (m_last_reward_amount <= 0) { fail_type = "NOREWARD"; }
			
			GCAppLovinAndroid.instance().handle_reward_failure(fail_type);
		}
	}
	
	
	// called when an incentivized ad is preloaded
	@Override public void adReceived(final AppLovinAd ad) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin incentivized loaded.");
		if (m_generic_delegate != null) { m_generic_delegate.ad_loaded(); }
	}
	
	// called when an incentivized ad fails to preload
	@Override public void failedToReceiveAd(final int errorCode) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin incentivized failed to load. Exception: " + errorCode);
		if (m_generic_delegate != null) { m_generic_delegate.ad_failed_to_load(); }
	}
	
	// called when the ad has been clicked
	@Override public void adClicked(final AppLovinAd ad) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin incentivized clicked.");
		if (m_generic_delegate != null) { m_generic_delegate.ad_clicked(); }
	}
	
	// called when the ad is displayed
	@Override public void adDisplayed(final AppLovinAd ad) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin incentivized shown.");
		if (m_generic_delegate != null) { m_generic_delegate.ad_shown(); }
	}
	
	// called when the ad is hidden; the reward is settled here
	@Override public void adHidden(final AppLovinAd ad) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin incentivized dismissed.");
		if (m_generic_delegate != null) { m_generic_delegate.ad_closed(); }
		
		// Settled after ad_closed; the flags are reset afterwards so the next view starts
		// unverified and incomplete.
		determine_reward();
		m_last_video_completed = false;
		m_last_video_reward_verified = false;
	}
	
	@Override public void videoPlaybackBegan(final AppLovinAd ad) { }
	
	// called when the video of an incentivized ad ends.
	// wasFullyViewed will be true if the user watched the video until the end.
	@Override
	public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean wasFullyViewed) {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AppLovin videoPlaybackEnded percentwatched: " + String.valueOf(percentViewed) + " completed: " + wasFullyViewed);
		m_last_video_completed = wasFullyViewed;
	}
	
	// called when the user chooses not to watch an incentivized ad
	@Override public void userDeclinedToViewAd(final AppLovinAd ad) {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AppLovin userDeclinedToViewAd");
		m_last_video_reward_verified = false;
		// Reports failure at once; adHidden may still call determine_reward, so a second failure
		// can be sent for the same view.
		GCAppLovinAndroid.instance().handle_reward_failure("userDeclinedToViewAd");
	}
	
	// called when the user has exceeded their impression quota
	@Override public void userOverQuota(final AppLovinAd ad, final Map response) {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AppLovin userOverQuota");
		m_last_video_reward_verified = false;
		GCAppLovinAndroid.instance().handle_reward_failure("userOverQuota");
	}
	
	// called when the user's reward was rejected
	@Override public void userRewardRejected(final AppLovinAd ad, final Map response) {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AppLovin userRewardRejected");
		m_last_video_reward_verified = false;
		GCAppLovinAndroid.instance().handle_reward_failure("userRewardRejected");
	}
	
	// called when a user has been awarded a reward for watching an ad
	// response.get("amount") is the amount the user was credited.
	@Override public void userRewardVerified(final AppLovinAd ad, final Map response) {
		Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin userRewardVerified reward delta: " + response.toString());
		// Float.parseFloat throws on a non-numeric amount, and in that case the verified flag
		// below stays unset.
		if (response.containsKey("amount")) { m_last_reward_amount = Float.parseFloat((String)response.get("amount")); }
		m_last_video_reward_verified = true;
	}
	
	// called when the reward validation request failed
	@Override public void validationRequestFailed(final AppLovinAd ad, final int errorCode) {
		Logger.log(Logger.LOG_LEVEL.VERBOSE, "AppLovin validationRequestFailed:" + errorCode);
		m_last_video_reward_verified = false;
		GCAppLovinAndroid.instance().handle_reward_failure("validationRequestFailed:" +  errorCode);
	}
}
