package com.drarotra;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Singleton bridge to Chartboost for interstitials and More Apps; all ads use the "Default"
 * location.
 */
public class GCChartboostAndroid implements GenericInterstitialDelegate, GenericInterstitialAdapter {
    private static GCChartboostAndroid s_instance; // stores the singleton instance of the class
    private static GCChartboostDelegate s_delegate;
    private static String s_message_target_object = "DEFAULT"; // stores the Unity object name that will receive messages

    public static GCChartboostAndroid instance() {
        if(s_instance == null) {
            s_instance = new GCChartboostAndroid();
        }
        return s_instance;
    } // end GCChartboostAndroid.instance ()

    public void set_callback_object(String obj_name) {
        if(obj_name != null && obj_name.length() > 0) {
            s_message_target_object = obj_name;
        }
    } // end GCChartboost.set_callback_object ()

    ////////////////////////////////
    /////////////////////////Initialization
    static public GCChartboostDelegate chartboost_delegate() {
        // One delegate per process, made lazily and linked to the singleton so Chartboost
        // callbacks reach it.
        if(s_delegate == null) {
            s_delegate = new GCChartboostDelegate();
            s_delegate.set_generic_delegate(instance());
        }
        return s_delegate;
    }

    // Starts Chartboost with appId, signature and sets its delegate
    public void onCreate(String appId, String appSignature) {
        Chartboost.startWithAppId(NativeUtilities.get_activity(), appId, appSignature);
        // Auto-caching is turned off so ads are fetched only when request_interstitial or
        // cache_more_apps asks.
        Chartboost.setImpressionsUseActivities(true);
        Chartboost.setAutoCacheAds(false);

        // The delegate is registered before onCreate so callbacks during start-up are not lost.
        Chartboost.setDelegate(chartboost_delegate());
        Chartboost.onCreate(NativeUtilities.get_activity());
    } // end GCChartboostAndroid.onCreate ()


    ////////////////////////////////////
    /////////////////////////Interstitial
    // Caches an interstitial if cache is set, otherwise shows one
    public void request_interstitial(boolean cache) {
        // Caching with an ad ready reports loaded at once; otherwise it starts a fetch and loaded
        // comes later from the delegate.
        if (cache) {
            if (has_cached_interstitial()) {
                ad_loaded();
            } else {
                cache_interstitial();
            }
        } else {
            if (has_cached_interstitial()) {
                Logger.log(Logger.LOG_LEVEL.DEBUG, "Chartboost showing a cached interstitial.");
            }
            // Shows whether or not an ad is cached; the cache check only changes the log.
            show_interstitial();
        }
    } // end GCChartboostAndroid.request_interstitial ()

    // Shows an interstitial.
    public void show_interstitial() {
        NativeUtilities.get_activity().runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.showInterstitial("Default");
            }
        }); // end runnable
    } // end GCChartboostAndroid.show_interstitial ()

    private void cache_interstitial() {
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Caching Interstitial.");
        NativeUtilities.get_activity().runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.cacheInterstitial("Default");
            }
        }); // end runnable
    }

    // Checks whether an interstitial is cached.
    public boolean has_cached_interstitial() {
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Checking for Cached Interstitial.");

        // Runs on the calling thread, unlike the show and cache calls, which go to the UI thread.
        return Chartboost.hasInterstitial("Default");
    } // end GCChartboostAndroid.has_cached_interstitial ()

    public void show_cached_interstitial() {
        if (has_cached_interstitial()) {
            show_interstitial();
        } else {
            Logger.log(Logger.LOG_LEVEL.WARNING, "Chartboost has not cached an interstitial");
            // When no ad is cached, Unity gets failedToLoadInterstitial at once and no fetch is
            // started.
            NativeUtilities.send_message(s_message_target_object, "failedToLoadInterstitial", "Chartboost");
        }
    } // end GCChartboostAndroid.show_cached_interstitial ()


    ////////////////////////////////////
    /////////////////////////MoreApps
    // Caches a More Apps ad
    public void cache_more_apps () {
        // Points More Apps callbacks at this instance before the request is made, so its events
        // are routed here.
        chartboost_delegate().set_generic_delegate_more_apps(this);
        NativeUtilities.get_activity().runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.cacheMoreApps("Default");
            }
        });
    }  // end GCChartboostAndroid.cache_more_apps ()

    // Checks whether a More Apps ad is cached.
    public boolean has_cached_more_apps() {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Checking for cached More Games interstitial.");
        return Chartboost.hasMoreApps("Default");
    }  // end GCChartboostAndroid.has_cached_more_apps ()

    // Shows a More Apps ad.
    public void show_more_apps() {
        chartboost_delegate().set_generic_delegate_more_apps(this);
        NativeUtilities.get_activity().runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.showMoreApps("Default");
            }
        });
    }  // end GCChartboostAndroid.show_more_apps ()

    public void back_button_pressed() {
        NativeUtilities.get_activity().runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.onBackPressed();
            }
        });
    }  // end GCChartboostAndroid.back_button_pressed ()

    /////////////////////////////////
    ///////////////////////////////AdWrapper interface
    public void stop() {

    } 	// end GCChartboostAndroid.stop ()

    public void destroy() {
    } 	// end GCChartboostAndroid.destroy ()

    public void unpaused_interstitial() {
    } 	// end GCChartboostAndroid.unpaused_interstitial ()

    // Creates a platform interstitial from a JSON representation of the Unity C# platform interstitial object
    public void create_platform_interstitial (String json_string) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> value_table = gson.fromJson(json_string, type);

        final String platform_name = value_table.get("GC_PLATFORM_NAME");
        final String guid = value_table.get("GC_GUID");

        NativeUtilities.get_activity ().runOnUiThread (new Runnable () {
            @Override
            public void run() {
                GCAdCommon.set_platform_interstitial(platform_name, guid, new ChartboostPlatformInterstitial());
            }
        });
    } // end GCChartboostAndroid.create_platform_interstitial ()


    ///////////////////////////////////////
    //////////////////////////Logging
    public void enable_sdk_logging() {
        NativeUtilities.get_activity ().runOnUiThread(new Runnable () {
            public void run() {
                Chartboost.setLoggingLevel (CBLogging.Level.ALL);
            }
        });
    } // end GCChartboostAndroid.enable_sdk_logging ()

    ///////////////////////////////////
    ///////////////////////////////////ChartboostDelegate
    @Override
    public void ad_clicked() {
        NativeUtilities.send_message(s_message_target_object, "clickedInterstitial", "Chartboost");
    } //end GCChartboostAndroid.ad_clicked ()

    @Override
    public void ad_closed() {
        NativeUtilities.send_message(s_message_target_object, "dismissedInterstitial", "Chartboost");
    } // end GCChartboostAndroid.ad_closed ()

    @Override
    public void ad_failed_to_load() {
        NativeUtilities.send_message(s_message_target_object, "failedToLoadInterstitial", "Chartboost");
    }	// end GCChartboostAndroid.ad_failed_to_load ()

    @Override
    public void ad_loaded() {
        // Only reports the load; unlike AdMob, the ad is not shown automatically here.
        NativeUtilities.send_message(s_message_target_object, "loadedInterstitial", "Chartboost");
    }	// end GCChartboostAndroid.ad_loaded ()

    @Override
    public void ad_shown() {
        NativeUtilities.send_message(s_message_target_object, "displayedInterstitial", "Chartboost");
    }	// end GCChartboostAndroid.ad_shown ()

    @Override
    public void left_application () {
    } //	end GCChartboostAndroid.left_application ()

    @Override
    public void interstitial_on_application_resume() {
    } // end GCChartboostAndroid.interstitial_on_application_resume ()


} // end class GCChartboostAndroid
