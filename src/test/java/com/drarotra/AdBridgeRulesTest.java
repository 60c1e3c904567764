/*
 * Checks two rules the ad bridges share: an empty or null callback object name does not replace
 * the last one set, and a show asked for while a cache load is still running shows the ad once it
 * loads.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class AdBridgeRulesTest extends UnityActivityTestBase {

    @Test
    public void empty_or_null_callback_object_keeps_the_last_one() {
        // "Ads" is set first, then "" and null; every message below still goes to Ads, so both
        // later names were ignored.
        for (String name : new String[] { "Ads", "", null }) {
            GCAdMobAndroid.instance().set_callback_object(name);
            GCMoPubAndroid.instance().set_callback_object(name);
            GCChartboostAndroid.instance().set_callback_object(name);
            GCAdColonyAndroid.set_callback_object(name);
            GCAppLovinAndroid.set_callback_object(name);
        }
        // One event per bridge, reached through the instance each class offers; the expected list
        // shows the message and provider each event maps to.
        GCAdMobAndroid.instance().ad_closed();
        GCMoPubAndroid.instance().onBannerClicked(null);
        GCChartboostAndroid.instance().ad_clicked();
        GCAdColonyAndroid.instance().ad_clicked();
        GCAppLovinAndroid.instance().ad_clicked();

        assertEquals(List.of("Ads.dismissedInterstitial(AdMob)", "Ads.clickedBanner(MoPub)", "Ads.clickedInterstitial(Chartboost)",
                "Ads.clickedIncentivized(AdColony)", "Ads.clickedIncentivized(AppLovin)"), messages());
    }

    @Test
    public void show_asked_while_a_cache_load_is_in_flight_shows_the_ad_on_load() {
        GCAdMobAndroid admob = GCAdMobAndroid.instance();
        admob.set_callback_object("Ads");
        admob.init_interstitial("interstitial-unit");
        // true asks only to cache, but the show that follows before the load finishes makes the ad
        // display once it loads.
        admob.request_interstitial(true);
        admob.show_interstitial();
        idle();
        GCMoPubAndroid mopub = GCMoPubAndroid.instance();
        mopub.set_callback_object("Ads");
        mopub.init_incentivized("reward-unit");
        mopub.request_incentivized(true);
        mopub.show_cached_incentivized();
        idle();

        assertEquals(List.of("Ads.loadedInterstitial(AdMob)", "Ads.displayedInterstitial(AdMob)",
                "Ads.loadedIncentivized(MoPub)", "Ads.displayedIncentivized(MoPub)"), messages());
    }
}
