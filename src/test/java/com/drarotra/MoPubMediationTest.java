/*
 * Custom events are loaded with a shared Listener, and each sends its request to the ad system as
 * the Unity message AdSystem.request_banner, request_interstitial or request_incentivized, with a
 * JSON parameter. The test takes that JSON from the last message and answers it through a bridge's
 * create_platform_* method. The JSON's GC_PLATFORM_NAME and GC_GUID pair the answer with the
 * waiting custom event. Results are read from three places: the mopub list of listener events, the
 * Unity messages, and the project's log. The tests cover success, no fill, a null answer, and
 * answers with an unknown or already used GUID.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays MoPub, which calls the custom events, and the game's ad system, which answers their
 * requests by calling create_platform_* on a network's bridge.
 */
public class MoPubMediationTest extends UnityActivityTestBase {

    // What MoPub's listener hears
    private final List<String> mopub = new ArrayList<String>();

    /**
     * One listener serves every custom event in a test, so the mopub list holds all of their
     * events in order.
     */
    private final Listener listener = new Listener();

    private class Listener implements CustomEventBannerListener, CustomEventInterstitialListener {
        /**
         * The view's simple class name is recorded so a test can check that an AdView reached
         * MoPub.
         */
        public void onBannerLoaded(View view) { mopub.add("bannerLoaded " + view.getClass().getSimpleName()); }
        public void onBannerFailed(MoPubErrorCode code) { mopub.add("bannerFailed " + code); }
        public void onBannerClicked() { mopub.add("bannerClicked"); }
        public void onLeaveApplication() { mopub.add("leftApplication"); }
        public void onInterstitialLoaded() { mopub.add("loaded"); }
        public void onInterstitialFailed(MoPubErrorCode code) { mopub.add("failed " + code); }
        public void onInterstitialShown() { mopub.add("shown"); }
        public void onInterstitialClicked() { mopub.add("clicked"); }
        public void onInterstitialDismissed() { mopub.add("dismissed"); }
    }

    /**
     * Takes keys and values in alternating order: extras("GC_ZONE_ID", "zone-1") gives
     * {GC_ZONE_ID=zone-1}, and extras() gives an empty map.
     */
    private static Map<String, String> extras(String... keys_and_values) {
        Map<String, String> extras = new HashMap<String, String>();
        for (int i = 0; i < keys_and_values.length; i += 2) extras.put(keys_and_values[i], keys_and_values[i + 1]);
        return extras;
    }

    // The JSON of the last request that the ad system was sent
    private static String ad_system_request(String method) {
        // The request must be the last Unity message; the assertion shows the message itself when
        // it is not.
        List<String> messages = messages();
        String message = messages.get(messages.size() - 1);
        String prefix = "AdSystem." + method + "(";
        assertTrue(message, message.startsWith(prefix));
        // Strips the prefix and the closing parenthesis: AdSystem.request_banner({...}) gives
        // {...}.
        return message.substring(prefix.length(), message.length() - 1);
    }

    private CustomBannerAdMob requested_banner(String app_id_banner) {
        CustomBannerAdMob banner = new CustomBannerAdMob();
        // AppIdBanner is the extra the AdMob banner event reads its unit id from.
        banner.loadBanner(unity.get(), listener, new HashMap<String, Object>(), extras("AppIdBanner", app_id_banner));
        return banner;
    }

    @Test
    public void admob_banner_is_loaded_through_the_ad_system() {
        requested_banner("banner-unit");
        String request = ad_system_request("request_banner");
        // The request must name AdMob and carry a GUID for the answer to match.
        assertTrue(request, request.contains("\"GC_PLATFORM_NAME\":\"AdMob\"") && request.contains("\"GC_GUID\":"));
        // The AdMob bridge answers the request, and the banner load it starts is posted, hence
        // idle().
        GCAdMobAndroid.instance().create_platform_banner(request);
        idle();

        assertEquals(List.of("bannerLoaded AdView"), mopub);
    }

    @Test
    public void admob_banner_fails_with_no_fill_without_an_id_or_an_ad() {
        // Without AppIdBanner the event fails at once and sends no request; with an empty id it
        // sends a request, but the answer still fails, giving the second NETWORK_NO_FILL.
        new CustomBannerAdMob().loadBanner(unity.get(), listener, new HashMap<String, Object>(), extras());
        assertEquals(List.of(), messages());
        requested_banner("");
        GCAdMobAndroid.instance().create_platform_banner(ad_system_request("request_banner"));
        idle();

        assertEquals(List.of("bannerFailed NETWORK_NO_FILL", "bannerFailed NETWORK_NO_FILL"), mopub);
    }

    @Test
    public void mediated_admob_banner_leaves_the_bridge_banner_its_events() {
        GCAdMobAndroid admob = GCAdMobAndroid.instance();
        admob.set_callback_object("Ads");
        admob.init_banner("banner-unit");
        // Enables the bridge's own banner before a mediated banner is requested from the same
        // bridge.
        admob.banner_enable(30, 0);
        idle();
        requested_banner("banner-unit");
        GCAdMobAndroid.instance().create_platform_banner(ad_system_request("request_banner"));
        idle();
        // banner_next acts on the bridge's own banner, not on the mediated one.
        admob.banner_next();
        idle();

        assertEquals(List.of("bannerLoaded AdView"), mopub);
        // Only the bridge's own banner reports to the game: once when enabled and once after
        // banner_next; the mediated load reaches only the listener.
        assertEquals(2, messages().stream().filter(message -> message.equals("Ads.loadedBanner(AdMob)")).count());
    }

    @Test
    public void admob_interstitial_is_loaded_shown_and_dismissed() {
        // Initialises the AdMob interstitial unit before the answer arrives.
        GCAdMobAndroid.instance().init_interstitial("interstitial-unit");
        CustomInterstitialAdMob interstitial = new CustomInterstitialAdMob();
        interstitial.loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras());
        // Showing before the answer only logs, and the listener hears nothing from it.
        interstitial.showInterstitial();
        assertTrue(logged("tried to showInterstitial when m_interstitial was null"));
        GCAdMobAndroid.instance().create_platform_interstitial(ad_system_request("request_interstitial"));
        idle();
        interstitial.showInterstitial();
        idle();
        // Reads the object that the AdMob SDK would call back, so that closing the ad can be
        // played and heard as "dismissed".
        AdMobPlatformInterstitial admob = get(interstitial, "m_interstitial");
        admob.onAdClosed();

        assertEquals(List.of("loaded", "shown", "dismissed"), mopub);
    }

    @Test
    public void chartboost_interstitial_answers_an_interstitial_request() {
        // The request comes from the AdMob custom event but is answered by the Chartboost bridge;
        // the listener hears loaded and shown all the same.
        CustomInterstitialAdMob interstitial = new CustomInterstitialAdMob();
        interstitial.loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras());
        GCChartboostAndroid.instance().create_platform_interstitial(ad_system_request("request_interstitial"));
        idle();
        interstitial.showInterstitial();
        idle();

        assertEquals(List.of("loaded", "shown"), mopub);
    }

    @Test
    public void adcolony_and_applovin_incentivized_are_loaded_and_shown() {
        // The AdColony zone matches the GC_ZONE_ID extra given below, and idle() runs any work
        // that initialisation posted.
        GCAdColonyAndroid.init_adcolony("adcolony-app", "zone-1", "google");
        GCAppLovinAndroid.init_applovin();
        idle();
        CustomIncentivizedAdColony adcolony = new CustomIncentivizedAdColony();
        adcolony.loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras("GC_ZONE_ID", "zone-1"));
        GCAdColonyAndroid.instance().create_platform_incentivized(ad_system_request("request_incentivized"));
        idle();
        adcolony.showInterstitial();
        idle();
        // Showing makes the custom event's incentive the bridge's active resume adapter; the first
        // unpause clears it.
        assertSame(get(adcolony, "m_incentivized"), get(GCMoPubAndroid.class, "s_active_incentivized_adapter"));
        GCMoPubAndroid.instance().unpaused_incentivized();
        assertNull(get(GCMoPubAndroid.class, "s_active_incentivized_adapter"));

        // The AppLovin event takes the same request and answer path, adding a second loaded and
        // shown.
        CustomIncentivizedAppLovin applovin = new CustomIncentivizedAppLovin();
        applovin.loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras());
        GCAppLovinAndroid.instance().create_platform_incentivized(ad_system_request("request_incentivized"));
        idle();
        applovin.showInterstitial();
        idle();

        assertEquals(List.of("loaded", "shown", "loaded", "shown"), mopub);
    }

    @Test
    public void null_answer_is_dropped_and_the_request_waits_for_an_ad() {
        GCAppLovinAndroid.init_applovin();
        idle();
        requested_banner("banner-unit");
        String banner = ad_system_request("request_banner");
        // A null answer for the request's GUID is dropped, and the request keeps waiting, so the
        // real answer on the next line still loads.
        GCAdCommon.set_platform_banner("AdMob", guid(banner), null);
        GCAdMobAndroid.instance().create_platform_banner(banner);
        new CustomInterstitialAdMob().loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras());
        String interstitial = ad_system_request("request_interstitial");
        GCAdCommon.set_platform_interstitial("AdMob", guid(interstitial), null);
        GCChartboostAndroid.instance().create_platform_interstitial(interstitial);
        new CustomIncentivizedAppLovin().loadInterstitial(unity.get(), listener, new HashMap<String, Object>(), extras());
        String incentivized = ad_system_request("request_incentivized");
        GCAdCommon.set_platform_incentivized("AppLovin", guid(incentivized), null);
        GCAppLovinAndroid.instance().create_platform_incentivized(incentivized);
        // Showing a null incentive only logs, which the final assertion checks.
        GCAdCommon.show_platform_incentivized("AppLovin", extras(), GCAppLovinAndroid.instance(), null);
        idle();

        // The banner, the interstitial answered by Chartboost, and the AppLovin incentive each
        // load once; nothing is shown.
        assertEquals(List.of("bannerLoaded AdView", "loaded", "loaded"), mopub);
        assertTrue(logged("null incentive from ad SDK AppLovin"));
    }

    private static String guid(String request) {
        // Reads the request's GC_GUID with Gson, for answering with set_platform_* directly.
        return new Gson().fromJson(request, JsonObject.class).get("GC_GUID").getAsString();
    }

    @Test
    public void answer_with_an_unknown_or_used_guid_reaches_nobody() {
        requested_banner("banner-unit");
        String request = ad_system_request("request_banner");
        GCAdMobAndroid.instance().create_platform_banner(request);
        // The same JSON a second time finds its GUID already used, so it reaches no listener and
        // is only logged.
        GCAdMobAndroid.instance().create_platform_banner(request);
        // Unknown GUIDs are logged for interstitials and incentives as well.
        GCAdMobAndroid.instance().create_platform_interstitial("{\"GC_PLATFORM_NAME\":\"AdMob\",\"GC_GUID\":\"unknown\"}");
        GCAppLovinAndroid.instance().create_platform_incentivized("{\"GC_PLATFORM_NAME\":\"AppLovin\",\"GC_GUID\":\"unknown\"}");
        idle();

        assertEquals(List.of("bannerLoaded AdView"), mopub);
        assertTrue(logged("banner from ad SDK AdMob but it had no PlatformBannerOwner"));
        assertTrue(logged("interstitial from ad SDK AdMob but it had no PlatformInterstitialOwner"));
        assertTrue(logged("incentive from ad SDK AppLovin but it had no PlatformIncentiveOwner"));
    }
}
