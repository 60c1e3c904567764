/*
 * Connects AppLovin incentivized (rewarded) ads to Unity. init_applovin starts the SDK once per
 * process. JSON strings from Unity are parsed into string maps and handed to GCAdCommon along with
 * new AppLovinPlatformIncentivized objects. Once set_platform_incentivized receives an ad object,
 * it makes this singleton that object's delegate and starts loading. Each delegate callback, and
 * each reward result, becomes a message to the Unity callback object, and a completed load is
 * shown at once.
 */
package com.drarotra;

import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class GCAppLovinAndroid implements PlatformIncentivizedOwner, GenericIncentivizedDelegate, GenericIncentivizedAdapter {
    /**
     * Created lazily by instance() on its first call and reused after that.
     */
    private static GCAppLovinAndroid s_instance; // stores the singleton instance of the class
    /**
     * Static, so set_callback_object can change it before any instance exists; every send_message
     * call targets this name.
     */
    private static String s_message_target_object = "DEFAULT"; // stores the Unity object name that will receive messages
    /**
     * Static flag checked by init_applovin, so later calls only log and do not call initializeSdk
     * again.
     */
    private static boolean s_initialized = false;
    /**
     * Set only by set_platform_incentivized; ad_loaded calls show on it, so it must be non-null
     * before a load completes.
     */
    private PlatformIncentivized m_incentivized = null;

    public static GCAppLovinAndroid instance() {
        if(s_instance == null) {
            s_instance = new GCAppLovinAndroid();
        }
        return s_instance;
    } // end GCAppLovinAndroid.instance ()

    public static void set_callback_object(String obj_name) {
        // A null or empty name is ignored and the previous target is kept, which is "DEFAULT"
        // until a valid name arrives.
        if(obj_name != null && obj_name.length() > 0) {
            s_message_target_object = obj_name;
        }
    } // end GCAppLovinAndroid.set_callback_object ()

    // sends a message to the Unity object designated as the callback
    public void send_message(String method_name, String param) {
        NativeUtilities.send_message(s_message_target_object, method_name, param);
    }

    /////////////////////////////////////
    ////////////////////////////Logging
    public static void enable_sdk_logging() {
    } // end GCAppLovinAndroid.enable_sdk_logging ()


    ////////////////////////////////
    /////////////////////////Initialization
    // Initializes AppLovin using Android context
    public static void init_applovin(){
        if (!s_initialized)
        {
            Logger.log(Logger.LOG_LEVEL.VERBOSE, "Initializing GCAppLovinAndroid.");
            // Uses the current Unity activity from NativeUtilities as the Android context.
            AppLovinSdk.initializeSdk(NativeUtilities.get_activity());
            s_initialized = true;
        }
        else
        {
            Logger.log(Logger.LOG_LEVEL.VERBOSE, "GCAppLovinAndroid was already initialized.");
        }
    } // end GCAppLovinAndroid.init_applovin ()

    ////////////////////////////////////
    ////////////Incentivized
    public void show_incentivized(String json_string) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        // Expects a flat JSON object; the whole parsed table, not just the platform name, is
        // forwarded below.
        Map<String, String> value_table = gson.fromJson(json_string, type);

        final String platform_name = value_table.get("GC_PLATFORM_NAME");
        // Passes this object as the PlatformIncentivizedOwner, whose set_platform_incentivized is
        // the method here that wires up and loads an ad.
        GCAdCommon.show_platform_incentivized(platform_name, value_table, this, new AppLovinPlatformIncentivized());
    } // end GCAppLovinAndroid.show_incentivized ()


    // Creates a platform incentivized from a JSON representation of the Unity C# platform incentivized object
    public void create_platform_incentivized(String json_string) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> value_table = gson.fromJson(json_string, type);

        final String platform_name = value_table.get("GC_PLATFORM_NAME");
        final String guid = value_table.get("GC_GUID");

        // Registers a fresh ad under the platform name and GUID; no owner is passed here, so
        // nothing in this method loads it.
        GCAdCommon.set_platform_incentivized(platform_name, guid, new AppLovinPlatformIncentivized());
    } // end GCAppLovinAndroid.create_platform_incentivized ()

    @Override
    public void set_platform_incentivized(PlatformIncentivized incentive) {
        Logger.log(Logger.LOG_LEVEL.DEBUG,"Initializing CustomIncentivizedAppLovin with a PlatformIncentivized created by the ad SDK");

        // The delegate is set before load so every load callback reaches this object, and
        // m_incentivized is assigned first so ad_loaded can show it.
        m_incentivized = incentive;
        m_incentivized.set_generic_delegate(this);
        m_incentivized.load();
    }

    //////////////////////////////////
    //////////////////////////////////Reward handling
    public void handle_reward_failure(String fail_type) {
        Logger.log(Logger.LOG_LEVEL.DEBUG, "AppLovin reward failed : " + fail_type);

        // For fail_type "timeout" the message carries
        // {"PROVIDER_NAME":"AppLovin","REWARD_FAILED_MESSAGE":"timeout"}; HashMap does not fix the
        // key order.
        HashMap<String, String> parameter_map = new HashMap<String, String>();
        parameter_map.put("PROVIDER_NAME", "AppLovin");
        parameter_map.put("REWARD_FAILED_MESSAGE", fail_type);
        Gson gson = new Gson();
        String json = gson.toJson(parameter_map);

        send_message("rewardFailedToGrant", json);
    }

    public void handle_reward_success(int amount) {
        String final_amount_string = String.valueOf(amount);
        Logger.log(Logger.LOG_LEVEL.DEBUG, "GCAppLovinAndroid reward succeeded reward delta: " + final_amount_string);

        HashMap<String, String> parameter_map = new HashMap<String, String>();
        parameter_map.put("PROVIDER_NAME", "AppLovin");
        // The amount is sent as a string, so 5 becomes "REWARD_AMOUNT":"5" next to PROVIDER_NAME.
        parameter_map.put("REWARD_AMOUNT", final_amount_string);
        Gson gson = new Gson();
        String json = gson.toJson(parameter_map);

        send_message("rewardGranted", json);
    }

    ///////////////////////////////////
    ///////////////////////////////////IncentivizedDelegate
    @Override
    public void incentivized_on_application_resume() {
    }

    @Override
    public void left_application() {
    } // end GCAppLovinAndroid.left_application ()

    @Override
    public void ad_clicked() {
        send_message("clickedIncentivized", "AppLovin");
    } // end GCAppLovinAndroid.ad_clicked ()

    @Override
    public void ad_closed() {
        send_message("dismissedIncentivized", "AppLovin");
    } //end GCAppLovinAndroid.ad_closed ()

    @Override
    public void ad_failed_to_load() {
        send_message("failedToLoadIncentivized", "AppLovin");
    }	// end GCAppLovinAndroid.ad_failed_to_load ()

    @Override
    public void ad_loaded() {
        // The loaded message goes out before show, and every completed load is shown; there is no
        // caching path here.
        send_message("loadedIncentivized", "AppLovin");

        // Immediately show the incentivized ad
        m_incentivized.show();
    }	// end GCAppLovinAndroid.ad_loaded ()

    @Override
    public void ad_shown() {
        send_message("displayedIncentivized", "AppLovin");
    }	// end GCAppLovinAndroid.ad_shown ()

    @Override
    public void reward_earned(String reward_result) {
        // Forwards the string unchanged, while handle_reward_success builds its own JSON for the
        // same "rewardGranted" message.
        send_message("rewardGranted", reward_result);
    } // end GCAppLovinAndroid.reward_earned()

    @Override
    public void reward_failed(String reward_failed_desc) {
        // Forwards the description unchanged, unlike handle_reward_failure, which wraps its text
        // in JSON with PROVIDER_NAME.
        send_message("rewardFailedToGrant", reward_failed_desc);
    } // end GCAppLovinAndroid.reward_failed()


} // end class GCAppLovinAndroid
