/*
 * Exercises the AdMob bridge on the Unity activity. Banners: size choice, top or bottom placement
 * in the shared banner layout, hiding, refreshing and removal. Interstitials: shown on load or
 * cached until asked. Also covers failures before init or without an ad unit, and the device hash
 * that test mode logs.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GCAdMobAndroidTest extends UnityActivityTestBase {

    /**
     * Messages the scripts receive for the AdMob interstitial, in object.method(provider) form.
     */
    private static final String LOADED = "Ads.loadedInterstitial(AdMob)";
    private static final String DISPLAYED = "Ads.displayedInterstitial(AdMob)";
    private static final String FAILED = "Ads.failedToLoadInterstitial(AdMob)";

    private final GCAdMobAndroid admob = GCAdMobAndroid.instance();

    @Before
    public void set_up() {
        admob.set_callback_object("Ads");
    }

    // The banner layout over the Unity view
    private RelativeLayout banner_layout() {
        // The banner layout is added to the content view after the Unity view, so it is the last
        // child.
        ViewGroup content = unity.get().findViewById(android.R.id.content);
        return (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void banner_is_placed_at_the_chosen_edge_then_hidden_refreshed_and_removed() {
        admob.use_smart_banners(false);
        assertSame(AdSize.BANNER, admob.get_banner_type());
        admob.use_smart_banners(true);
        assertSame(AdSize.SMART_BANNER, admob.get_banner_type());

        admob.init_banner("banner-unit");
        // A second argument of 1 puts the banner at the top and 0, used below, at the bottom, as
        // the asserted gravities show.
        admob.banner_enable(30, 1);
        idle();
        RelativeLayout layout = banner_layout();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, layout.getGravity());
        View top_banner = layout.getChildAt(0);
        assertTrue(top_banner instanceof AdView);

        // Enabling again reuses the same layout but empties it first, so it holds one new AdView
        // rather than two.
        admob.banner_enable(30, 0);
        idle();
        assertSame(layout, banner_layout());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, layout.getGravity());
        assertEquals(1, layout.getChildCount());
        View banner = layout.getChildAt(0);
        assertTrue(banner != top_banner);

        // Hide and show switch the layout between GONE and VISIBLE; the banner stays in it.
        admob.banner_hide();
        assertEquals(View.GONE, layout.getVisibility());
        admob.banner_show();
        assertEquals(View.VISIBLE, layout.getVisibility());
        // banner_next reloads while the view stays in the layout; the three loadedBanner messages
        // come from the two enables and this refresh.
        admob.banner_next();
        idle();
        assertSame(layout, banner.getParent());
        admob.banner_disable();
        idle();
        assertNull(banner.getParent());

        assertEquals(List.of("Ads.loadedBanner(AdMob)", "Ads.loadedBanner(AdMob)", "Ads.loadedBanner(AdMob)"), messages());
    }

    @Test
    public void banner_calls_queued_behind_a_disable_find_no_banner_and_do_nothing() throws Exception {
        admob.init_banner("banner-unit");
        admob.banner_enable(30, 0);
        idle();
        // Two disables and a next, queued from the scripts' thread: the first removes the banner,
        // and the later calls find none and send nothing.
        from_scripts(() -> {
            admob.banner_disable();
            admob.banner_disable();
            admob.banner_next();
        });
        idle();

        assertEquals(List.of("Ads.loadedBanner(AdMob)"), messages());
    }

    @Test
    public void banner_without_an_ad_unit_fails_to_load() {
        // An empty ad unit makes the banner's load fail.
        admob.init_banner("");
        admob.banner_enable(30, 0);
        idle();

        assertEquals(List.of("Ads.failedToLoadBanner(AdMob)"), messages());
    }

    @Test
    public void interstitial_is_shown_on_load_or_cached_until_asked() {
        admob.init_interstitial("interstitial-unit");
        // false shows on load (LOADED, DISPLAYED); true only caches (LOADED) until
        // show_cached_interstitial shows it.
        admob.request_interstitial(false);
        idle();
        admob.request_interstitial(true);
        idle();
        assertTrue(admob.has_cached_interstitial());
        admob.show_cached_interstitial();
        idle();
        assertFalse(admob.has_cached_interstitial());
        // These two calls, made after the cache is emptied, add only one FAILED between them.
        admob.show_cached_interstitial();
        admob.show_interstitial();
        idle();

        assertEquals(List.of(LOADED, DISPLAYED, LOADED, DISPLAYED, FAILED), messages());
    }

    @Test
    public void interstitial_before_init_fails_to_load() {
        // A fresh instance, not the shared one, so no interstitial exists; request, show and show
        // cached each report FAILED without any idle.
        GCAdMobAndroid admob = new GCAdMobAndroid();
        admob.set_callback_object("Ads");
        admob.request_interstitial(false);
        admob.show_interstitial();
        admob.show_cached_interstitial();

        assertFalse(admob.has_cached_interstitial());
        assertEquals(List.of(FAILED, FAILED, FAILED), messages());
    }

    @Test
    public void test_mode_adds_the_uppercase_md5_of_the_android_id_as_test_device() {
        // Fixing ANDROID_ID makes the hash that enable_test_mode logs predictable: the uppercase
        // hex of its MD5.
        Settings.Secure.putString(unity.get().getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        admob.init_interstitial("interstitial-unit");
        admob.enable_test_mode();
        assertTrue(logged("md5 hash: 900150983CD24FB0D6963F7D28E17F72"));

        // Enabled before the interstitial exists, test mode applies once init_interstitial makes it
        clear_messages();
        GCAdMobAndroid early = new GCAdMobAndroid();
        early.enable_test_mode();
        early.init_interstitial("interstitial-unit");
        assertTrue(logged("md5 hash: 900150983CD24FB0D6963F7D28E17F72"));
    }
}
