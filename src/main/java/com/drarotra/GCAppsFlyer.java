package com.drarotra;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

// Provides access to AppsFlyer API
public class GCAppsFlyer {
    /**
     * Set only by initialize; track_event drops every event until it is true.
     */
    private static boolean s_initialized = false;

    // Initializes AppsFlyer and sends a startup event
    public static void initialize(final String appsflyer_id, final String advertiser_id) {
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Initializing GCAppsFlyer");
        // The key and user ID are set before sendTracking so the startup event carries both.
        AppsFlyerLib.setAppsFlyerKey(appsflyer_id);

        AppsFlyerLib.setAppUserId(advertiser_id);
        AppsFlyerLib.sendTracking(NativeUtilities.get_activity().getApplicationContext());
        s_initialized = true;
    } // end GCAppsFlyer.initialize ()


    public static boolean is_appsflyer_initialized(){
        return s_initialized;
    }

    // Track an AppsFlyer Event
    private static void track_event(String event_name, Map<String, Object> event_params) {
        // Events before initialize are logged and dropped, not queued.
        if (!is_appsflyer_initialized()){
            Logger.log (Logger.LOG_LEVEL.ERROR, "GCAppsFlyer: System not initialized before attempting to track an event; dropping event. Is your activity set up correctly?");
        } else {
            // Null or empty names are rejected here and never reach the SDK.
            if (TextUtils.isEmpty(event_name)) {
                Logger.log(Logger.LOG_LEVEL.ERROR, "GCAppsFlyer: Could not track event; event_name was null or empty!");
            }else{
                Logger.log (Logger.LOG_LEVEL.VERBOSE,
                            String.format("GCAppsFlyer: Tracking event: event_name: %s, parameters: %s",
                                           event_name,
                                           event_params));
                AppsFlyerLib.trackEvent(NativeUtilities.get_activity().getApplicationContext(), event_name, event_params);
            }
        }
    } // end track_event ()
    public static void track_event(String event_name) {
        // Passes null parameters for a plain named event.
        track_event(event_name, null);
    } // end track_event ()

    // Tracks an in-app purchase
    public static void track_purchase(final float revenue_amount) {
        Map<String, Object> event_params = new HashMap<String, Object>();
        // The revenue is put in the map as a boxed Float.
        event_params.put("af_revenue", revenue_amount);

        track_event("af_purchase", event_params);
    } // end GCAppsFlyer.track_purchase ()

    // Let the system know the player has reached a certain level
    public static void track_player_level(final int level) {

        Map<String, Object> event_params = new HashMap<String, Object>();

        // Tell the system the player has reached a level
        event_params.put("af_level", level);

        track_event("af_level_achieved", event_params);
    }// end GCAppsFlyer.track_player_level ()

} // end class GCAppsFlyer
