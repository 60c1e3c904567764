/*
 * Matches ad requests sent to the "AdSystem" object with the platform ad objects the ad SDK
 * supplies later. Each request_platform_* call stamps the caller's map with a random GUID and the
 * platform name, serializes it to JSON, stores the requester under that GUID in a static map per
 * ad kind, and sends the JSON as a message. The matching set_platform_* call, given that GUID
 * back, removes the stored owner and passes it the ad. show_platform_incentivized skips the maps
 * and gives the ad to an owner passed in directly. All three maps are static, so every caller
 * shares them.
 */
package com.drarotra;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GCAdCommon 
{
    //
    //  PUBLIC CONSTANTS
    //
    
    public static final int INTERSTITIAL_DISMISSAL_DELAY = 5000;
    
    /**
     * Used as the initial message target, for example by GCAdColonyAndroid.
     */
    public static final String DEFAULT_MESSAGE_STRING = "DEFAULT"; //Default target object for messages when not otherwise specified
    
    
    
    //
    //  PRIVATE CONSTANTS
    //
    private static final String AD_SYSTEM_BANNER_REQUEST_METHOD       = "request_banner"       ;
    /**
     * The three request names are sent as the message name to AdSystem, one per ad kind.
     */
    private static final String AD_SYSTEM_INTERSTITIAL_REQUEST_METHOD = "request_interstitial" ;
    private static final String AD_SYSTEM_INCENTIVIZED_REQUEST_METHOD = "request_incentivized";
    
    private static final String AD_SYSTEM_OBJECT_NAME = "AdSystem";
    
    
    
    //
    //  PRIVATE MEMBER VARIABLES
    //
    private static HashMap<String, PlatformBannerOwner>       m_banner_map         = new HashMap<String, PlatformBannerOwner      >();
    /**
     * Keys are GUID strings made by the request methods; an entry stays until a non-null ad
     * arrives for its GUID.
     */
    private static HashMap<String, PlatformInterstitialOwner> m_interstitial_map   = new HashMap<String, PlatformInterstitialOwner>();
    private static HashMap<String, PlatformIncentivizedOwner> m_incentivized_map   = new HashMap<String, PlatformIncentivizedOwner>();

	
	//
	//  PUBLIC FUNCTIONS
	//
    public static void request_platform_banner( final String platform_name, final Map<String, String> value_table, final PlatformBannerOwner requester )
    {
        //Convert to JSON
        UUID uuid = UUID.randomUUID();
        // A fresh random UUID per call keeps pending entries apart; two banner requests from the
        // same owner get two separate keys.
        String uuid_string = uuid.toString();
        
        // The caller's map is changed in place, and any existing GC_GUID or GC_PLATFORM_NAME value
        // is replaced.
        value_table.put("GC_GUID", uuid_string);
        value_table.put("GC_PLATFORM_NAME", platform_name);
        
        Gson gson = new Gson();
        String concatenated_params = gson.toJson(value_table);
        
        // Stored before the message is sent, so the owner is registered whenever the reply comes.
        m_banner_map.put( uuid_string, requester );
        
        //Make the request
        NativeUtilities.send_message( AD_SYSTEM_OBJECT_NAME, AD_SYSTEM_BANNER_REQUEST_METHOD, concatenated_params );
    }
    
    
    public static void set_platform_banner( final String platform_name, final String guid, final PlatformBanner banner )
    {
        //Sanity test
        if( banner==null )
        {
            Logger.log(Logger.LOG_LEVEL.ERROR, "GCAdCommon received a null banner from ad SDK " + platform_name );
            // Nothing is passed on, and the owner stays stored for a later reply.
            return;
        }
        
        PlatformBannerOwner owner = m_banner_map.get( guid );
        // Removed even when no owner is found, so each GUID is served at most once; a second reply
        // with the same GUID finds nothing and logs an error.
        m_banner_map.remove( guid );
        
        //More sanity test
        if( owner==null )
        {
            Logger.log(Logger.LOG_LEVEL.ERROR, "GCAdCommon received a banner from ad SDK " + platform_name + " but it had no PlatformBannerOwner to be applied to!" );
        }
        else
        {
            Logger.log( Logger.LOG_LEVEL.DEBUG, "Setting platform banner for " + platform_name );
            // For the MoPub custom events, this call is where the ad gets its delegate and starts
            // loading.
            owner.set_platform_banner( banner );
        }
    }
    
    
    
    /**
     * Same steps as the banner request, but the owner goes into the interstitial map and the
     * message uses the interstitial request name.
     */
    public static void request_platform_interstitial( final String platform_name, final Map<String, String> value_table, final PlatformInterstitialOwner requester )
    {
        
        //Convert to JSON
        UUID   uuid               = UUID.randomUUID();
        String uuid_string        = uuid.toString();
        value_table.put("GC_GUID", uuid_string);
        value_table.put("GC_PLATFORM_NAME", platform_name);
        
        Gson gson = new Gson();
        String concatenated_params = gson.toJson(value_table);
        
        m_interstitial_map.put( uuid_string, requester );
        
        //Make the request
        NativeUtilities.send_message(AD_SYSTEM_OBJECT_NAME, AD_SYSTEM_INTERSTITIAL_REQUEST_METHOD, concatenated_params);
    }
    
    
    public static void set_platform_interstitial( final String platform_name, final String guid, final PlatformInterstitial interstitial )
    {
        //Sanity test
        if( interstitial==null )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdCommon received a null interstitial from ad SDK " + platform_name );
            // Nothing is passed on, and the owner stays stored for a later reply.
            return;
        }
        
        PlatformInterstitialOwner owner = m_interstitial_map.get( guid );
        // Taking the entry out here means a repeated reply for this GUID reaches no owner.
        m_interstitial_map.remove( guid );
        
        //More sanity test
        if( owner==null )
        {
            Logger.log(Logger.LOG_LEVEL.ERROR, "GCAdCommon received a interstitial from ad SDK " + platform_name + " but it had no PlatformInterstitialOwner to be applied to!" );
        }
        else
        {
            Logger.log( Logger.LOG_LEVEL.DEBUG, "Setting platform interstitial for " + platform_name );
            owner.set_platform_interstitial( interstitial );
        }
    }
    
    
    
    /**
     * Same steps as the banner request, using the incentivized map and request name.
     */
    public static void request_platform_incentivized( final String platform_name, final Map<String, String> value_table, final PlatformIncentivizedOwner requester )
    {
        //Convert to JSON
        UUID uuid = UUID.randomUUID();
        String uuid_string = uuid.toString();
        
        value_table.put("GC_GUID", uuid_string);
        value_table.put("GC_PLATFORM_NAME", platform_name);
        
        Gson gson = new Gson();
        String concatenated_params = gson.toJson( value_table );
        
        m_incentivized_map.put( uuid_string, requester );
        
        //Make the request
        NativeUtilities.send_message( AD_SYSTEM_OBJECT_NAME, AD_SYSTEM_INCENTIVIZED_REQUEST_METHOD, concatenated_params );
    }
    
    /**
     * Takes the owner and ad directly instead of going through a pending request.
     */
    public static void show_platform_incentivized( final String platform_name, final Map<String, String> value_table, final PlatformIncentivizedOwner owner, final PlatformIncentivized incentive )
    {
        //Convert to JSON
        UUID uuid = UUID.randomUUID();
        String uuid_string = uuid.toString();
        
        value_table.put("GC_GUID", uuid_string);
        value_table.put("GC_PLATFORM_NAME", platform_name);
        
        Gson gson = new Gson();
        String concatenated_params = gson.toJson( value_table );
        
        //Sanity test
        if( incentive == null )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdCommon received a null incentive from ad SDK " + platform_name );
            return;
        }

        if( owner == null )
        {
            Logger.log(Logger.LOG_LEVEL.ERROR, "GCAdCommon received a incentive from ad SDK " + platform_name + " but it had no PlatformIncentiveOwner to be applied to!" );
        }
        else
        {
            Logger.log( Logger.LOG_LEVEL.DEBUG, "Setting platform incentive for " + platform_name );
            // Unlike set_platform_incentivized, no GUID map is read or changed here, so any
            // earlier pending requests are left as they are.
            owner.set_platform_incentivized( incentive );
        }
    } 
    
    public static void set_platform_incentivized( final String platform_name, final String guid, final PlatformIncentivized incentivized )
    {        
        //Sanity test
        if( incentivized==null )
        {
            Logger.log( Logger.LOG_LEVEL.ERROR, "GCAdCommon received a null incentive from ad SDK " + platform_name );
            // Nothing is passed on, and the owner stays stored for a later reply.
            return;
        }
        
        // Lookup then removal makes the GUID single-use, as for banners and interstitials.
        PlatformIncentivizedOwner owner = m_incentivized_map.get( guid );
        m_incentivized_map.remove( guid );
        
        //More sanity test
        if( owner==null )
        {
            Logger.log(Logger.LOG_LEVEL.ERROR, "GCAdCommon received a incentive from ad SDK " + platform_name + " but it had no PlatformIncentiveOwner to be applied to!" );
        }
        else
        {
            Logger.log( Logger.LOG_LEVEL.DEBUG, "Setting platform incentive for " + platform_name );
            // The owner decides what happens next; the MoPub custom events and GCAdColonyAndroid
            // both set a delegate and call load().
            owner.set_platform_incentivized( incentivized );
        }
    }
}
