/*
 * Tests the Chartboost bridge through the Unity activity's hooks: caching and showing
 * interstitials and more-apps, fetching to show at once, failure without an app id, and dismissal
 * by the back button.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GCChartboostAndroidTest extends UnityActivityTestBase {

    private static final String LOADED = "Ads.loadedInterstitial(Chartboost)";
    private static final String DISPLAYED = "Ads.displayedInterstitial(Chartboost)";
    private static final String DISMISSED = "Ads.dismissedInterstitial(Chartboost)";
    private static final String FAILED = "Ads.failedToLoadInterstitial(Chartboost)";

    private final GCChartboostAndroid chartboost = GCChartboostAndroid.instance();

    @Before
    public void set_up() {
        chartboost.set_callback_object("Ads");
        // A MoPub custom event given a Chartboost interstitial takes the shared delegate over.
        GCChartboostAndroid.chartboost_delegate().set_generic_delegate(chartboost);
        // An ad that an earlier test cached is shown and closed.
        if (chartboost.has_cached_interstitial()) chartboost.show_interstitial();
        if (chartboost.has_cached_more_apps()) chartboost.show_more_apps();
        idle();
        // The back press closes whatever set_up just showed, so each test starts with nothing on
        // screen and no messages.
        chartboost.back_button_pressed();
        idle();
        clear_messages();
    }

    @Test
    public void activity_hooks_start_chartboost_with_the_strings_and_its_delegate() {
        // The Unity activity's onCreate started Chartboost with ChartboostID and ChartboostSignature.
        chartboost.request_interstitial(true);
        idle();
        chartboost.show_cached_interstitial();
        idle();
        // The activity's back press reaches Chartboost and dismisses the shown ad; the pause, stop
        // and destroy that follow send no messages.
        unity.get().onBackPressed();
        idle();
        unity.pause().stop().destroy();

        assertEquals(List.of(LOADED, DISPLAYED, DISMISSED), messages());
    }

    @Test
    public void interstitial_is_cached_then_shown_once() {
        chartboost.request_interstitial(true);
        idle();
        assertTrue(chartboost.has_cached_interstitial());
        // A second cache request while one is cached still reports LOADED; the single show empties
        // the cache, so the next show_cached reports FAILED.
        chartboost.request_interstitial(true);
        chartboost.show_cached_interstitial();
        idle();
        assertFalse(chartboost.has_cached_interstitial());
        chartboost.show_cached_interstitial();

        assertEquals(List.of(LOADED, LOADED, DISPLAYED, FAILED), messages());
    }

    @Test
    public void interstitial_requested_to_show_is_fetched_and_shown() {
        // false fetches and shows in one call, giving LOADED then DISPLAYED.
        chartboost.request_interstitial(false);
        idle();

        assertEquals(List.of(LOADED, DISPLAYED), messages());
    }

    @Test
    public void interstitial_without_an_app_id_fails_to_load() {
        // Restarting with an empty app id and signature makes the next request fail.
        chartboost.onCreate("", "");
        chartboost.request_interstitial(true);
        idle();

        assertEquals(List.of(FAILED), messages());
    }

    @Test
    public void more_apps_events_reach_the_callback_object() {
        // More-apps events use the interstitial messages, so LOADED, DISPLAYED and DISMISSED
        // appear as they would for an interstitial.
        chartboost.cache_more_apps();
        idle();
        assertTrue(chartboost.has_cached_more_apps());
        chartboost.show_more_apps();
        idle();
        assertFalse(chartboost.has_cached_more_apps());
        chartboost.back_button_pressed();
        idle();

        assertEquals(List.of(LOADED, DISPLAYED, DISMISSED), messages());
    }
}
