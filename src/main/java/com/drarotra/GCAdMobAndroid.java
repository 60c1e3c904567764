package com.drarotra;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Singleton bridge between Unity and the AdMob banner and interstitial wrappers; it is also the
 * delegate that turns SDK events into Unity messages, always tagged "AdMob".
 */
public class GCAdMobAndroid implements GenericBannerDelegate, GenericInterstitialDelegate,
        GenericInterstitialAdapter {
    public final static String SDK_NAME = "AdMob";

    /**
     * Created lazily by instance() with no locking, so the first call is expected from one thread.
     */
    private static GCAdMobAndroid s_instance = null; // stores the singleton instance of the class
    private String m_message_target_object = "DEFAULT"; // stores the Unity object name that will receive messages
    private AdMobPlatformBanner m_banner = null;
    private String m_app_id_banner = "";
    /**
     * Set only after banner_loaded has attached the view; banner_enable and banner_disable reset
     * it so the next load attaches the new banner view.
     */
    private boolean m_view_added_to_layout = false;
    private boolean m_use_smart_banners = true; // banners are smart by default
    private AdMobPlatformInterstitial m_admob_platform_interstitial = null;  //stores the AdMob interstitial for loading and showing ads
    private String m_app_id_interstitial = null;
    private boolean m_cache_next_interstitial = false; // Whether the next interstitial should be cached or immediately played on load
    private boolean m_is_test_mode_enabled = false;

    //  Returns the singleton instance of GCAdMobAndroid.
    public static GCAdMobAndroid instance () {
        // Not synchronized: two threads reaching this at once could each build an instance, and
        // the delegates registered later hold whichever one they got.
        if (s_instance == null) {
            // Initial creation so make a new instance of the class
            s_instance = new GCAdMobAndroid ();
        }
        return s_instance;
    } // end GCAdMobAndroid.instance ()

    // Sets the name of the Unity object to receive event messages.
    public void set_callback_object (String obj_name) {
        // Null or empty names are ignored, so messages keep going to the last valid target, or
        // "DEFAULT" if none was ever set.
        if (obj_name != null && obj_name.length () > 0) {
            m_message_target_object = obj_name;
        }
    } // end GCAdMobAndroid.set_callback_object ()

    // transforms an error code into a legible message
    public static String adrequest_error_code_to_string(int error_code) {
        // Default text for codes not listed below, so an unknown code such as 7 gives "Unknown
        // error code 7".
        String error_string = "Unknown error code " + String.valueOf(error_code);
        switch (error_code) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                error_string = "ERROR_CODE_INTERNAL_ERROR";
                break;

            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                error_string = "ERROR_CODE_INVALID_REQUEST";
                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                error_string = "ERROR_CODE_NETWORK_ERROR";
                break;

            case AdRequest.ERROR_CODE_NO_FILL:
                error_string = "ERROR_CODE_NO_FILL";
                break;
        }
        return error_string;
    } // end adrequest_error_code_to_string ()

    /////////////////////////////////////////////////////
    ///////////////////////////////////Banner/////////////
    // Stores the AdMob banner ID
    public void init_banner(final String app_id_banner){
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Initing AdMob Banner.");
        // Only stores the ID; nothing is created or loaded until banner_enable reads it.
        m_app_id_banner = app_id_banner;
    } // end GCAdMob.init_banner ()

    // Creates and loads a banner ad; banner_position 0 is bottom, anything else is top
    public void banner_enable(final int banner_refresh_frequency, final int banner_position) {
        // Banner views must be created and changed on the UI thread, and Unity calls arrive on
        // another thread.
        NativeUtilities.get_activity().runOnUiThread (new Runnable () {
            public void run () {
                Logger.log(Logger.LOG_LEVEL.DEBUG, "GCAdMobAndroid::banner_enable ");
                if (m_banner != null)
                {
                    // The old banner is invalidated before it is replaced, so its late callbacks
                    // do not act on the new banner.
                    m_banner.invalidate();
                }
                // Cleared before the new banner loads so banner_loaded attaches the new view
                // instead of assuming the old one is still in place.
                m_view_added_to_layout = false;
                m_banner = new AdMobPlatformBanner(m_app_id_banner, banner_position == 0 ?
                                                               AdvertisingUtilities.ViewPosition.Bottom :
                                                               AdvertisingUtilities.ViewPosition.Top);
                // The delegate is the singleton; banner callbacks therefore always reach the
                // shared instance's state.
                m_banner.set_generic_delegate(GCAdMobAndroid.instance());
                m_banner.load();
            }

        });
    } // end GCAdMob.banner_enable ()

    // Removes the view from the screen and disables any future banners until another call to banner_enable is made
    public void banner_disable () {
        // Checked off the UI thread; the runnable then reads m_banner again when it runs, so a
        // banner_enable queued in between changes which banner is removed, and an earlier queued
        // disable may already have removed it.
        if (m_banner != null) {
            NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
                public void run () {
                    Logger.log(Logger.LOG_LEVEL.VERBOSE, "GCAdMobAndroid::banner_disable");
                    if (m_banner == null) {
                        return;
                    }
                    // The view is detached from the layout before invalidation so the screen no
                    // longer shows the disabled banner.
                    AdvertisingUtilities.reset_activity_layout(m_banner.get_view());
                    m_banner.invalidate();
                    m_banner = null;
                    m_view_added_to_layout = false;
                }
            });
        }
    }	// end GCAdMob.banner_disable ()

    // Shows the banner if it is hidden
    // banner_enable must be called first in order to set up the view
    public void banner_show () {
        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            public void run () {
                // Toggles the shared activity layout, not the banner itself, so it affects
                // whatever view is currently in that layout.
                AdvertisingUtilities.set_activity_layout_visible(true);
            }
        });
    }	// end GCAdMob.banner_show ()

    // Hides the banner, but keeps it for later use
    public void banner_hide () {
        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            public void run () {
                AdvertisingUtilities.set_activity_layout_visible(false);
            }
        });
    } // end GCAdMob.banner_hide ()

    // Gets a new banner ad; must already have been enabled
    public void banner_next(){
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "AdMob banner_next");
        // A refresh without a banner only logs an error; it sends no failure message to Unity.
        if(m_banner!=null) {
            NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
                public void run () {
                    // A banner_disable queued before this runnable may have removed the banner.
                    if (m_banner != null) {
                        m_banner.load();
                    }
                }
            });
        } else {
            Logger.log (Logger.LOG_LEVEL.ERROR, "AdMob banner_next could not load a new ad; m_banner was null");
        }
    }  // end GCAdMob.banner_next ()

    // Creates a platform banner from a JSON representation of the Unity C# platform banner object
    public void create_platform_banner(String json_string) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        // The JSON must be a flat object of string values; a missing key gives null for that
        // field.
        Map<String, String> value_table = gson.fromJson(json_string, type);

        final String platform_name = value_table.get("GC_PLATFORM_NAME");
        final String guid = value_table.get("GC_GUID");
        final String app_id_banner = value_table.get("AppIdBanner");

        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            public void run () {
                GCAdCommon.set_platform_banner(platform_name, guid,
                        new AdMobPlatformBanner(app_id_banner, AdvertisingUtilities.ViewPosition.Bottom));
            }

        });
    } // end GCAdmob.create_platform_banner ()

    // sets whether smart banners or normal banners should be used
    public void use_smart_banners (boolean use_smart_banners) {
        m_use_smart_banners = use_smart_banners;
    } // end GCAdMob.use_smart_banners ()

    // Returns the AdSize matching the smart banner setting
    public AdSize get_banner_type () {
        // Read by banner code when it builds a request, so a change applies only to banners loaded
        // afterwards.
        return m_use_smart_banners ? AdSize.SMART_BANNER : AdSize.BANNER;
    }

    //Banner has loaded and is being displayed on the screen
    @Override
    public void banner_loaded(View banner_view) {
        // Each load fires this, but the view is added only once per banner; later refreshes reuse
        // the view already in the layout.
        if (!m_view_added_to_layout) {
            // The layout is cleared before the view is added, so the banner never sits beside a
            // view left by an earlier banner.
            RelativeLayout activity_layout = AdvertisingUtilities.get_cleaned_activity_layout ();
            AdvertisingUtilities.add_layout_to_unity(activity_layout);
            activity_layout.addView(m_banner.get_view());
            // Position is applied after the view is in the layout.
            AdvertisingUtilities.set_layout_position(m_banner.get_banner_position());
            m_view_added_to_layout = true;
            Logger.log(Logger.LOG_LEVEL.DEBUG, "GCAdMobAndroid::banner_enable ad added to view ");
        }

        NativeUtilities.send_message(m_message_target_object, "loadedBanner", "AdMob");
    } 	// end GCAdMob.banner_loaded()

    //Banner has been closed
    @Override
    public void banner_closed() {
        NativeUtilities.send_message(m_message_target_object, "closedBanner", "AdMob");
    } // end GCAdMob.banner_closed()

    //Banner has failed to load
    @Override
    public void banner_failed_to_load() {
        NativeUtilities.send_message(m_message_target_object, "failedToLoadBanner", "AdMob");
    } // end GCAdMob.banner_failed_to_load()

    //A banner ad was clicked
    @Override
    public void banner_clicked() {
        NativeUtilities.send_message(m_message_target_object, "clickedBanner", "AdMob");
    } // end GCAdMob.banner_clicked()

    //An ad was clicked, leaving the application
    @Override
    public void banner_left_application() {
        NativeUtilities.send_message(m_message_target_object, "bannerLeavingApplication", "AdMob");
    } // end GCAdMob.banner_left_application()



    ////////////////////////////////////////////////
    /////////////////////////////////Interstitial///
    // Creates the AdMob interstitial used for loading and showing ads
    public void init_interstitial(final String app_id_interstitial) {
        Logger.log (Logger.LOG_LEVEL.DEBUG, "Initing AdMob interstitial with ID: " + app_id_interstitial);
        // The ID is stored right away for create_platform_interstitial, while the interstitial
        // object itself is built later on the UI thread.
        m_app_id_interstitial = app_id_interstitial;
        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            @Override
            public void run() {
                m_admob_platform_interstitial = new AdMobPlatformInterstitial(app_id_interstitial);
                m_admob_platform_interstitial.set_generic_delegate(GCAdMobAndroid.this);
                // enable_test_mode may have run before this runnable created the interstitial.
                if (m_is_test_mode_enabled) {
                    m_admob_platform_interstitial.enable_test_mode();
                }
            }
        });
    }  // end GCAdmob.init_interstitial ()

    // Creates a platform interstitial from a JSON representation of the Unity C# platform interstitial object
    public void create_platform_interstitial(String json_string) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> value_table = gson.fromJson(json_string, type);

        final String platform_name = value_table.get("GC_PLATFORM_NAME");
        final String guid = value_table.get("GC_GUID");
        // Copied into a final local so the runnable uses the ID as it was when this method ran.
        final String app_id_interstitial = m_app_id_interstitial;

        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            @Override
            public void run() {
                AdMobPlatformInterstitial platform_interstitial = new AdMobPlatformInterstitial(app_id_interstitial);
                // Test mode is copied onto each new platform interstitial, because
                // enable_test_mode changes only the main one.
                if ( m_is_test_mode_enabled ) {
                    platform_interstitial.enable_test_mode();
                }
                GCAdCommon.set_platform_interstitial(platform_name, guid, platform_interstitial);
            }
        });
    } // end GCAdmob.create_platform_interstitial ()

    // Enable Admob SDK Test Mode.  This will display a Test Ad for Debugging purposes
    public void enable_test_mode() {
        m_is_test_mode_enabled = true;
        // Before init_interstitial's runnable has created the interstitial, that runnable applies
        // test mode instead.
        if (m_admob_platform_interstitial != null) {
            m_admob_platform_interstitial.enable_test_mode();
        }
    }

    // Called to load the AdMob interstitial. If it succeeds, callback is loadedInterstitial (and it is shown immediately unless cache is set). If it fails, callback is failedToLoadInterstitial.
    public void request_interstitial(final boolean cache) {
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Requesting AdMob interstitial, cache: " + String.valueOf (cache));

        // Without an interstitial, Unity gets failedToLoadInterstitial right away, so every
        // request still gets a reply.
        if (m_admob_platform_interstitial == null) {
            ad_failed_to_load();
            Logger.log (Logger.LOG_LEVEL.WARNING, "AdMob has not been inited!");
        } else {
            // Set before the load so ad_loaded, which runs on completion, knows whether to show or
            // keep the ad.
            m_cache_next_interstitial = cache;
            NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
                @Override
                public void run() {
                    if (has_cached_interstitial ()) {
                        if (!cache)
                        {
                            Logger.log (Logger.LOG_LEVEL.VERBOSE, "AdMob showing a cached interstitial");
                        }
                        // A cached ad is reported again as if it had just loaded, which routes it
                        // through ad_loaded and its show-or-cache choice.
                        m_admob_platform_interstitial.onAdLoaded ();
                    } else {
                        m_admob_platform_interstitial.load ();
                    }
                }
            });
        } // end if not initialized
    } // end GCAdmob.request_interstitial ()

    // Shows the AdMob interstitial UI immediately, if it's loaded; else does nothing.
    public void show_interstitial() {
        Logger.log (Logger.LOG_LEVEL.DEBUG, "Showing AdMob interstitial");
        // Clearing the cache flag means a load finishing later is shown at once rather than kept.
        m_cache_next_interstitial = false;

        if (m_admob_platform_interstitial == null) {
            ad_failed_to_load();
            Logger.log (Logger.LOG_LEVEL.WARNING, "AdMob has not been inited!");
        } else {
            NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
                @Override
                public void run() {
                    // Does nothing when no ad is loaded except log; Unity receives no message in
                    // that case.
                    if (!has_cached_interstitial()) {
                        Logger.log (Logger.LOG_LEVEL.WARNING, "AdMob interstitial has not been loaded");
                    } else {
                        m_admob_platform_interstitial.show();
                    }
                }
            });
        }

    } // end GCAdmob.show_interstitial ()

    // Detects if AdMob has an interstitial ad cached and ready to show
    public boolean has_cached_interstitial () {
        boolean rv = false;

        if (m_admob_platform_interstitial == null) {
            Logger.log (Logger.LOG_LEVEL.WARNING, "AdMob has not been inited!");
        } else {
            // Reading the cache state is a pure query; it starts no load.
            rv = m_admob_platform_interstitial.is_cached();
        }
        return rv;
    } // end GCAdmob.has_cached_interstitial ()

    /**
     * Shows only an ad that is already cached; otherwise Unity gets failedToLoadInterstitial
     * instead of a new load starting.
     */
    public void show_cached_interstitial() {
        if (m_admob_platform_interstitial == null) {
            ad_failed_to_load();
            Logger.log (Logger.LOG_LEVEL.WARNING, "AdMob has not been inited!");
        } else {
            NativeUtilities.get_activity ().runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    if (!has_cached_interstitial()) {
                        NativeUtilities.send_message(m_message_target_object, "failedToLoadInterstitial", "AdMob");
                        Logger.log(Logger.LOG_LEVEL.WARNING, "AdMob interstitial has not been cached!");
                    } else {
                        // Called from the UI thread, so show_interstitial queues one more runnable
                        // before the ad appears.
                        show_interstitial();
                    }
                }
            });
        }
    }


    @Override
    public void interstitial_on_application_resume() {
    } 	// end GCAdmob.interstitial_on_application_resume ()

    @Override
    public void left_application() {
    } 	// end GCAdmob.left_application ()

    @Override
    public void ad_clicked() {

    } 	// end GCAdmob.ad_clicked ()

    @Override
    public void ad_closed() {
        NativeUtilities.send_message(m_message_target_object, "dismissedInterstitial", "AdMob");
    }	// end GCAdmob.ad_closed ()

    @Override
    public void ad_failed_to_load() {
        NativeUtilities.send_message(m_message_target_object, "failedToLoadInterstitial", "AdMob");
    }	// end GCAdmob.ad_failed_to_load ()

    @Override
    public void ad_loaded() {
        NativeUtilities.send_message(m_message_target_object, "loadedInterstitial", "AdMob");

        // Tells Unity the ad loaded before showing it, so the order seen is loadedInterstitial
        // then displayedInterstitial.
        if(!m_cache_next_interstitial) {
            // immediately after an interstitial has been loaded, it should be shown
            show_interstitial();
        }
    }	// end GCAdmob.ad_loaded ()

    @Override
    public void ad_shown() {
        NativeUtilities.send_message(m_message_target_object, "displayedInterstitial", "AdMob");
    }	// end GCAdmob.ad_shown ()

    /////////////////////////////////
    ///////////////////////////////AdWrapper interface
    public void stop() {

    } // end GCAdMob.stop ()


    public void destroy() {
    } // end GCAdMob.destroy ()


    public void unpaused_interstitial () {
    } // end GCAdMob.unpaused_interstitial ()
} // end class GCAdMobAndroid
