/*
 * Tests how the AppLovin incentivized ad turns playback, verification and hiding callbacks into
 * loaded, displayed, dismissed and reward messages, and how refusals report a failure reason at
 * once.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class GCAppLovinAndroidTest extends UnityActivityTestBase {

    private final GCAppLovinAndroid applovin = GCAppLovinAndroid.instance();

    @Before
    public void set_up() {
        GCAppLovinAndroid.init_applovin();
        GCAppLovinAndroid.set_callback_object("Ads");
    }

    /**
     * Expected rewardFailedToGrant message for a reason, with AppLovin as provider.
     */
    private static String failed(String reason) {
        return "Ads.rewardFailedToGrant({\"REWARD_FAILED_MESSAGE\":\"" + reason + "\",\"PROVIDER_NAME\":\"AppLovin\"})";
    }

    @Test
    public void watched_verified_view_is_rewarded_on_hiding() {
        applovin.show_incentivized("{\"GC_PLATFORM_NAME\":\"AppLovin\"}");
        idle();
        AppLovinPlatformIncentivized ad = get(applovin, "m_incentivized");
        // The reward is sent on adHidden, after dismissed, only when playback ended complete
        // (100.0, true), the reward was verified and the amount is not zero.
        ad.videoPlaybackEnded(null, 100.0, true);
        ad.userRewardVerified(null, Map.of("amount", "25"));
        ad.adHidden(null);

        assertEquals(List.of("Ads.loadedIncentivized(AppLovin)", "Ads.displayedIncentivized(AppLovin)",
                "Ads.dismissedIncentivized(AppLovin)",
                "Ads.rewardGranted({\"REWARD_AMOUNT\":\"25\",\"PROVIDER_NAME\":\"AppLovin\"})"), messages());
    }

    @Test
    public void unrewarded_views_answer_their_reasons_in_order() {
        // Fresh instances that were never shown are enough; their messages still reach Ads through
        // the static callback object.
        AppLovinPlatformIncentivized incomplete = new AppLovinPlatformIncentivized();
        incomplete.videoPlaybackEnded(null, 40.0, false);
        // Incomplete playback, a missing verification and an amount of 0 give INCOMPLETE,
        // UNVERIFIED and NOREWARD, each sent on adHidden.
        incomplete.adHidden(null);
        AppLovinPlatformIncentivized unverified = new AppLovinPlatformIncentivized();
        unverified.videoPlaybackEnded(null, 100.0, true);
        unverified.adHidden(null);
        AppLovinPlatformIncentivized no_amount = new AppLovinPlatformIncentivized();
        no_amount.videoPlaybackEnded(null, 100.0, true);
        no_amount.userRewardVerified(null, Map.of("amount", "0"));
        no_amount.adHidden(null);

        assertEquals(List.of(failed("INCOMPLETE"), failed("UNVERIFIED"), failed("NOREWARD")), messages());
    }

    @Test
    public void refusals_answer_at_once_with_their_reasons() {
        AppLovinPlatformIncentivized ad = new AppLovinPlatformIncentivized();
        // These callbacks answer without waiting for adHidden; validationRequestFailed appends its
        // code after a colon, so 500 gives validationRequestFailed:500.
        ad.userDeclinedToViewAd(null);
        ad.userOverQuota(null, Map.of());
        ad.userRewardRejected(null, Map.of());
        ad.validationRequestFailed(null, 500);

        assertEquals(List.of(failed("userDeclinedToViewAd"), failed("userOverQuota"), failed("userRewardRejected"),
                failed("validationRequestFailed:500")), messages());
    }
}
