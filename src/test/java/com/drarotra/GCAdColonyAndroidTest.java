/*
 * Drives the AdColony incentivized bridge: show_incentivized reads a platform name and zone id
 * from JSON, then loads and shows that zone. The ad's callbacks become messages to Ads, including
 * rewards with provider and amount, or a failure reason.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jirbo.adcolony.AdColonyV4VCReward;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GCAdColonyAndroidTest extends UnityActivityTestBase {

    /**
     * Show request naming the platform and the zone set up in set_up; both keys are required.
     */
    private static final String SHOW_ZONE = "{\"GC_PLATFORM_NAME\":\"AdColony\",\"GC_ZONE_ID\":\"zone-1\"}";

    private final GCAdColonyAndroid adcolony = GCAdColonyAndroid.instance();

    @Before
    public void set_up() {
        // Every test starts with the bridge set up for zone-1 and an empty message list.
        GCAdColonyAndroid.init_adcolony("adcolony-app", "zone-1", "google");
        GCAdColonyAndroid.set_callback_object("Ads");
        idle();
        clear_messages();
    }

    /**
     * Shows an ad, drops its load and display messages, and returns the instance kept in
     * m_incentivized so a test can call its callbacks directly.
     */
    private AdColonyPlatformIncentivized shown_ad() {
        adcolony.show_incentivized(SHOW_ZONE);
        idle();
        clear_messages();
        return get(adcolony, "m_incentivized");
    }

    @Test
    public void show_incentivized_loads_and_shows_the_zone() {
        adcolony.show_incentivized(SHOW_ZONE);
        idle();
        AdColonyPlatformIncentivized ad = get(adcolony, "m_incentivized");
        // An attempt-finished callback with null is enough for the ad to report itself dismissed.
        ad.onAdColonyAdAttemptFinished(null);

        assertEquals(List.of("Ads.loadedIncentivized(AdColony)", "Ads.displayedIncentivized(AdColony)",
                "Ads.dismissedIncentivized(AdColony)"), messages());
    }

    @Test
    public void reward_answers_rewardGranted_with_provider_and_amount() {
        shown_ad().onAdColonyV4VCReward(new AdColonyV4VCReward(true, 25));

        assertEquals(List.of("Ads.rewardGranted({\"REWARD_AMOUNT\":\"25\",\"PROVIDER_NAME\":\"AdColony\"})"), messages());
    }

    @Test
    public void failed_reward_answers_rewardFailedToGrant_with_the_first_reason() {
        AdColonyPlatformIncentivized unverified = shown_ad();
        AdColonyPlatformIncentivized no_reward = shown_ad();
        // (false, 0) fails both checks but reports UNVERIFIED, so verification is checked before
        // the amount; (true, 0) then gives NOREWARD.
        unverified.onAdColonyV4VCReward(new AdColonyV4VCReward(false, 0));
        no_reward.onAdColonyV4VCReward(new AdColonyV4VCReward(true, 0));

        assertEquals(List.of("Ads.rewardFailedToGrant({\"REWARD_FAILED_MESSAGE\":\"UNVERIFIED\",\"PROVIDER_NAME\":\"AdColony\"})",
                "Ads.rewardFailedToGrant({\"REWARD_FAILED_MESSAGE\":\"NOREWARD\",\"PROVIDER_NAME\":\"AdColony\"})"), messages());
    }

    @Test
    public void showing_a_used_ad_again_only_fails() {
        AdColonyPlatformIncentivized ad = shown_ad();
        // A second show on the same instance reports only failedToLoadIncentivized, with no
        // displayed message.
        ad.show();
        idle();

        assertEquals(List.of("Ads.failedToLoadIncentivized(AdColony)"), messages());
    }

    @Test
    public void missing_key_is_logged_and_nothing_is_shown() {
        // Each request lacks one key; both are dropped with a log line naming the missing key, and
        // no message is sent.
        adcolony.show_incentivized("{\"GC_PLATFORM_NAME\":\"AdColony\"}");
        adcolony.show_incentivized("{\"GC_ZONE_ID\":\"zone-1\"}");
        idle();

        assertEquals(List.of(), messages());
        assertTrue(logged("GCAdColonyAndroid missing zone id."));
        assertTrue(logged("GCAdColonyAndroid missing platform name."));
    }
}
