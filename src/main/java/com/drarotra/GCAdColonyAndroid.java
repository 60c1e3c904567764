/*
 * Drives AdColony rewarded ads outside MoPub and relays their events as named messages to a
 * configurable target object through NativeUtilities.send_message. instance() hands out one shared
 * object, and init_adcolony configures the AdColony SDK once, on the UI thread. show_incentivized
 * decodes JSON parameters and gives a new AdColonyPlatformIncentivized straight to this object as
 * owner. create_platform_incentivized instead hands the ad to GCAdCommon, which matches it to a
 * GUID from an earlier request. As owner, the class becomes the ad's delegate, loads it and shows
 * it as soon as it reports loaded.
 */
package com.drarotra;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jirbo.adcolony.AdColony;

import java.lang.reflect.Type;
import java.util.Map;

public class GCAdColonyAndroid
    implements PlatformIncentivizedOwner, GenericIncentivizedDelegate, GenericIncentivizedAdapter
{
    //
    //  MEMBERS
    //
    private static GCAdColonyAndroid s_instance;
    /**
     * Target of every message until set_callback_object supplies a non-empty name.
     */
    private static String s_message_target_object = GCAdCommon.DEFAULT_MESSAGE_STRING;
    /**
     * Read and written only inside the UI-thread runnable, so repeated init calls configure
     * AdColony once.
     */
    private static boolean s_initialized = false;
    
    /**
     * The ad most recently passed to set_platform_incentivized; ad_loaded calls show() on it.
     */
    private PlatformIncentivized m_incentivized = null;
    
    
    //
    //  PUBLIC STATIC FUNCTIONS
    //
    public static GCAdColonyAndroid instance()
    {
        // Created on the first call; each later call returns the same object.
        if( s_instance==null )
            s_instance = new GCAdColonyAndroid();
        
        return s_instance;
    }
    


    public static void set_callback_object( String callback_object )
    {
        // Null or empty names are ignored and the previous target kept; for example,
        // set_callback_object("") leaves "DEFAULT" in place when no name was set before.
        if ( callback_object != null && callback_object.length() > 0 )
        {
            s_message_target_object = callback_object;
        }
    }

    public void send_message( String message_name, String message_parameters )
    {
        NativeUtilities.send_message( s_message_target_object, message_name, message_parameters );
    }
    
    
    public static void enable_sdk_logging()
    {
    }
    
    

    public static void init_adcolony( final String app_id, final String zone_id, final String platform )
    {
        // Configuration runs on the UI thread
        NativeUtilities.get_activity().runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                if( !s_initialized )
                {
                    Logger.log(Logger.LOG_LEVEL.VERBOSE, "Initializing GCAdColonyAndroid.");

                    // For example, platform "google" gives the option string "store:google".
                    String options = "store:" + platform;

                    // Configure AdColony
                    AdColony.configure(NativeUtilities.get_activity(), options, app_id, zone_id);

                    // Set only after configure returns, so a call that throws leaves the flag
                    // false and a later call tries again.
                    s_initialized = true;
                }
                else
                {
                    Logger.log(Logger.LOG_LEVEL.VERBOSE, "GCAdColonyAndroid was already initialized.");
                }
            }
        } );
    }
    
    
    public void show_incentivized( final String incentivized_parameters )
    {
	Gson gson = new Gson();
        Type map_type = new TypeToken<Map<String, String>>(){}.getType();
        // Parameters must be a JSON object of string values; if a required key is missing, the
        // method logs and returns without creating an ad.
        Map<String, String> value_table = gson.fromJson( incentivized_parameters, map_type );
        
        if ( !value_table.containsKey( "GC_PLATFORM_NAME" ) )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdColonyAndroid missing platform name." );
            return;
        }
        
        if ( !value_table.containsKey( "GC_ZONE_ID" ) )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdColonyAndroid missing zone id." );
            return;
        }

        String platform_name = value_table.get( "GC_PLATFORM_NAME" );
        String zone_id       = value_table.get( "GC_ZONE_ID" );

        // No GUID lookup happens here, because this object is itself the owner, so the new ad is
        // set on it and loaded at once.
        GCAdCommon.show_platform_incentivized( platform_name, value_table, this, new AdColonyPlatformIncentivized( zone_id ) );
    }
    
    
    public void create_platform_incentivized( final String incentivized_parameters )
    {
	Gson gson = new Gson();
        Type map_type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> value_table = gson.fromJson( incentivized_parameters, map_type );
        
        if ( !value_table.containsKey( "GC_PLATFORM_NAME" ) )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdColonyAndroid missing platform name." );
            return;
        }
        
        // This GUID must equal the key GCAdCommon stored when the request was made, or the reply
        // finds no owner.
        if ( !value_table.containsKey( "GC_GUID" ) )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdColonyAndroid missing GUID." );
            return;
        }
        
        if ( !value_table.containsKey( "GC_ZONE_ID" ) )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdColonyAndroid missing zone id." );
            return;
        }

        String platform_name = value_table.get( "GC_PLATFORM_NAME" );
        String guid          = value_table.get( "GC_GUID" );
        String zone_id       = value_table.get( "GC_ZONE_ID" );
		
        // GCAdCommon removes the owner registered under guid and passes it this new ad.
        GCAdCommon.set_platform_incentivized( platform_name, guid, new AdColonyPlatformIncentivized( zone_id ) );
    }
    
    
    //
    //  PlatformIncentivizedOwner
    //

    public void set_platform_incentivized( PlatformIncentivized incentive )
    {
        Logger.log( Logger.LOG_LEVEL.DEBUG, "Initializing CustomIncentivizedAdColony with a PlatformIncentivized created by the ad SDK" );
        
        m_incentivized = incentive;
        // This object takes the ad's callbacks and turns them into messages below.
        m_incentivized.set_generic_delegate( this );
        
        m_incentivized.load();
    }



    
    //
    //  GenericIncentivizedAdapter
    //
    
    public void handle_reward_earned( String params )
    {
        // Reward outcomes come in through the adapter methods, and params is forwarded unchanged
        // as the message payload.
        send_message( "rewardGranted", params );
    }
    
    public void handle_reward_failed( String params )
    {
        send_message( "rewardFailedToGrant", params );
    }

    //
    //  GenericIncentivizedDelegate overrides
    //

    public void ad_loaded()
    {
        send_message( "loadedIncentivized", "AdColony" );
        // Loading therefore leads straight to display for ads owned here; m_incentivized is
        // already set because set_platform_incentivized assigns it before calling load().
        m_incentivized.show();
    }

    public void ad_failed_to_load()
    {
        send_message( "failedToLoadIncentivized", "AdColony" );
    }

    public void left_application()
    {
        // N/A
    }

    public void ad_shown()
    {
        send_message( "displayedIncentivized", "AdColony" );
    }

    public void ad_clicked()
    {
        send_message( "clickedIncentivized", "AdColony" );
    }

    public void ad_closed()
    {
        send_message( "dismissedIncentivized", "AdColony" );
    }
    
    public void reward_earned( String reward_earned_parameters )
    {
        // Not used; rewards are reported through handle_reward_earned
    }
    
    public void reward_failed( String reward_failed_parameters )
    {
        // Not used; failures are reported through handle_reward_failed
    }
    
    public void incentivized_on_application_resume()
    {
        // Passes the app resume on to AdColony with the current activity.
        AdColony.resume( NativeUtilities.get_activity() );
    }
}
