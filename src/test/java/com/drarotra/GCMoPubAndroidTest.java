/*
 * Drives the MoPub bridge the way the game's scripts do: interstitial placements, the incentivized
 * ad, the resume adapters and the banner. Each test then checks cache state, views, and the
 * ordered Unity messages that messages() reads back. The bridge comes from instance(), and set_up
 * configures it before every test. Most calls post their SDK work to the main looper, so each is
 * followed by idle() before anything is asserted; otherwise the load and display callbacks would
 * not have run yet.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GCMoPubAndroidTest extends UnityActivityTestBase {

    /**
     * Each expected message is the callback object set in set_up, then the callback method, with
     * the network name as its parameter.
     */
    private static final String LOADED = "Ads.loadedInterstitial(MoPub)";
    private static final String DISPLAYED = "Ads.displayedInterstitial(MoPub)";
    private static final String LOADED_INCENTIVIZED = "Ads.loadedIncentivized(MoPub)";
    private static final String DISPLAYED_INCENTIVIZED = "Ads.displayedIncentivized(MoPub)";
    private static final String DISMISSED_INCENTIVIZED = "Ads.dismissedIncentivized(MoPub)";

    /**
     * The same object the game's scripts reach through instance(), held for every test in this
     * class.
     */
    private final GCMoPubAndroid mopub = GCMoPubAndroid.instance();

    @Before
    public void set_up() {
        // Sets the object that prefixes every expected message, "Ads" in LOADED and the rest.
        mopub.set_callback_object("Ads");
        // Turned on here so a dismissed incentivized ad loads again; the incentivized test turns
        // it off partway through.
        mopub.set_auto_cache_incentivized(true);
    }

    @Test
    public void interstitials_by_placement_are_shown_or_cached() {
        mopub.init_interstitial("default-unit");
        // The boolean chooses caching: false loads and displays the ad at once (LOADED,
        // DISPLAYED), true only loads it and keeps it cached (LOADED).
        mopub.request_interstitial("default-unit", false);
        idle();
        mopub.request_interstitial("level-end", true);
        idle();
        // default-unit was shown rather than cached, so only level-end holds an ad.
        assertFalse(mopub.has_cached_interstitial("default-unit"));
        assertTrue(mopub.has_cached_interstitial("level-end"));
        // Showing the cached placement sends LOADED again before DISPLAYED and leaves nothing
        // cached.
        mopub.request_interstitial("level-end", false);
        idle();
        assertFalse(mopub.has_cached_interstitial("level-end"));

        // Trace: default-unit shown gives LOADED, DISPLAYED; level-end cached gives LOADED;
        // level-end shown gives LOADED, DISPLAYED.
        assertEquals(List.of(LOADED, DISPLAYED, LOADED, LOADED, DISPLAYED), messages());
    }

    @Test
    public void destroy_drops_every_placement() {
        mopub.init_interstitial("default-unit");
        mopub.request_interstitial("default-unit", true);
        idle();
        // destroy sends no message, and the request after it still loads normally, so only two
        // LOADED are expected.
        mopub.destroy();
        assertFalse(mopub.has_cached_interstitial("default-unit"));
        mopub.request_interstitial("default-unit", true);
        idle();

        assertTrue(mopub.has_cached_interstitial("default-unit"));
        assertEquals(List.of(LOADED, LOADED), messages());
    }

    @Test
    public void resume_reaches_the_adapter_that_was_set_once() {
        // A one-element array so the lambdas can change the count.
        final int[] resumed = { 0 };
        // Each adapter runs on the first unpause only, so the second call of each pair adds
        // nothing.
        GCMoPubAndroid.set_interstitial_adapter(() -> resumed[0]++);
        mopub.unpaused_interstitial();
        mopub.unpaused_interstitial();
        GCMoPubAndroid.set_incentivized_adapter(() -> resumed[0] += 10);
        mopub.unpaused_incentivized();
        mopub.unpaused_incentivized();

        // 1 from the interstitial adapter plus 10 from the incentivized one.
        assertEquals(11, resumed[0]);
    }

    @Test
    public void incentivized_is_shown_or_cached_and_cached_again_after_dismissal() {
        mopub.init_incentivized("reward-unit");
        mopub.request_incentivized(false);
        idle();
        mopub.request_incentivized(true);
        idle();
        assertTrue(mopub.has_cached_incentivized());
        mopub.show_cached_incentivized();
        idle();
        assertFalse(mopub.has_cached_incentivized());

        // Reads the static field that holds the ad object the SDK would call back, so a dismissal
        // can be played.
        MoPubInterstitial incentivized = get(GCMoPubAndroid.class, "s_incentivized");
        // With auto caching on, a dismissal sends DISMISSED_INCENTIVIZED and then starts a new
        // load, which sends LOADED_INCENTIVIZED.
        incentivized.getInterstitialAdListener().onInterstitialDismissed(incentivized);
        idle();
        assertTrue(mopub.has_cached_incentivized());
        mopub.show_cached_incentivized();
        idle();
        // With auto caching off, the second dismissal sends only DISMISSED_INCENTIVIZED and
        // nothing is cached.
        mopub.set_auto_cache_incentivized(false);
        incentivized.getInterstitialAdListener().onInterstitialDismissed(incentivized);
        idle();
        assertFalse(mopub.has_cached_incentivized());

        assertEquals(List.of(LOADED_INCENTIVIZED, DISPLAYED_INCENTIVIZED, LOADED_INCENTIVIZED, DISPLAYED_INCENTIVIZED,
                DISMISSED_INCENTIVIZED, LOADED_INCENTIVIZED, DISPLAYED_INCENTIVIZED, DISMISSED_INCENTIVIZED), messages());
    }

    @Test
    public void incentivized_before_init_fails_to_load() {
        set(GCMoPubAndroid.class, "s_incentivized", null);
        // With the incentivized object cleared, both the request and the show report a failed load
        // right away; no idle() is needed before the assertion.
        mopub.request_incentivized(true);
        mopub.show_cached_incentivized();

        assertEquals(List.of("Ads.failedToLoadIncentivized(MoPub)", "Ads.failedToLoadIncentivized(MoPub)"), messages());
    }

    @Test
    public void banner_is_placed_refreshed_hidden_and_removed() {
        mopub.init_banner("banner-unit");
        // With these arguments, the wrapper layout gets top, horizontally centred gravity.
        mopub.banner_enable(45, 1);
        idle();
        MoPubView banner = get(GCMoPubAndroid.class, "s_banner");
        // The banner sits in a RelativeLayout, and that layout is added to the activity's content
        // view.
        RelativeLayout layout = (RelativeLayout) banner.getParent();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());
        assertSame(unity.get().findViewById(android.R.id.content), layout.getParent());

        // banner_next loads a second ad into the same view and wrapper, which sends the second
        // loadedBanner.
        mopub.banner_next();
        idle();
        assertSame(layout, banner.getParent());
        // Hiding and showing change the wrapper's visibility at once, without idle().
        mopub.banner_hide();
        assertEquals(View.GONE, layout.getVisibility());
        mopub.banner_show();
        assertEquals(View.VISIBLE, layout.getVisibility());
        // Disabling detaches the banner once the looper has run.
        mopub.banner_disable();
        idle();
        assertNull(banner.getParent());

        assertEquals(List.of("Ads.loadedBanner(MoPub)", "Ads.loadedBanner(MoPub)"), messages());
    }
}
