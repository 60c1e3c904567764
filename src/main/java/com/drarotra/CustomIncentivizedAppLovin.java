/*
 * Bridges a MoPub interstitial slot to an AppLovin rewarded ad obtained through GCAdCommon.
 * loadInterstitial wraps MoPub's listener and registers this object under a new request. The ad
 * SDK's reply arrives in set_platform_incentivized, which keeps the ad, points its callbacks at
 * the wrapped listener and loads it. Show and invalidate requests are forwarded to the kept ad,
 * and only once it exists.
 */
package com.drarotra;

import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

public class CustomIncentivizedAppLovin 
	extends CustomEventInterstitial
	implements PlatformIncentivizedOwner
{
	//
	//  PUBLIC CONSTANTS
	//
	public static final String APPLOVIN_SDK_NAME = "AppLovin";
	
    
    //
	//  PRIVATE MEMBERS
	//
	private MoPubCustomIncentivizedListener m_incentivized_listener = null;
	/**
	 * Null until the SDK reply arrives; both MoPub callbacks below test it first.
	 */
	private PlatformIncentivized            m_incentivized          = null;
	


	//
	//  MOPUB OVERRRIDES
	//
	@Override
	public void loadInterstitial(Context context, CustomEventInterstitialListener interstitial_listener, Map<String, Object> local_extras, Map<String, String> server_extras) 
	{
		Logger.log(Logger.LOG_LEVEL.DEBUG, "Created CustomIncentivizedAppLovin via MoPub");
		// Must exist before the request is sent, since the reply handler passes it to the ad as
		// its delegate.
		m_incentivized_listener = new MoPubCustomIncentivizedListener( interstitial_listener );
        
        // Adds GC_GUID and GC_PLATFORM_NAME to server_extras; the GUID maps the later reply back
        // to this object.
        GCAdCommon.request_platform_incentivized( APPLOVIN_SDK_NAME, server_extras, this );
	}
    
    
    //
    //  INTERFACE IMPLEMENTATION
    //
    public void set_platform_incentivized( PlatformIncentivized incentive )
    {
        Logger.log( Logger.LOG_LEVEL.DEBUG, "Initializing CustomIncentivizedAppLovin with a PlatformIncentivized created by the ad SDK" );
        
        //HACK: Unchecked cast; the PlatformIncentivized is expected to also be a GenericIncentivizedAdapter
        GenericIncentivizedAdapter adapter = (GenericIncentivizedAdapter)incentive;
        GCMoPubAndroid.set_incentivized_adapter( adapter );
        
        m_incentivized = incentive;
        // Delegate is set before load() so the wrapped listener receives every callback from the
        // ad.
        m_incentivized.set_generic_delegate( m_incentivized_listener );
        
        m_incentivized.load();
    }
	


	@Override
	public void showInterstitial() 
	{
		Logger.log( Logger.LOG_LEVEL.DEBUG, "Showing CustomIncentivizedAppLovin" );
		if ( m_incentivized != null ) 
		{
			m_incentivized.show();
		}
		else 
		{
			Logger.log( Logger.LOG_LEVEL.ERROR, "CustomIncentivizedAppLovin tried to show when m_incentivized was null!" );
		}
	}



	@Override
	public void onInvalidate() 
	{
		if ( m_incentivized != null ) 
		{
			m_incentivized.invalidate();
		}
	}
}
