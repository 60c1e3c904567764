/*
 * Bridges a MoPub interstitial slot to an AdMob interstitial obtained through GCAdCommon.
 * loadInterstitial wraps MoPub's listener and registers this object for a new request. The ad
 * SDK's reply comes back through set_platform_interstitial, which keeps the ad, routes its
 * callbacks to the wrapped listener and loads it. showInterstitial and onInvalidate forward to the
 * kept ad only once it has been set.
 */
package com.drarotra;

import android.content.Context;

import com.mopub.mobileads.CustomEventInterstitial;

import java.util.Map;

public class CustomInterstitialAdMob 
	extends CustomEventInterstitial
	implements PlatformInterstitialOwner
{
    //
	//  PRIVATE MEMBERS
	//
	private MoPubCustomInterstitialListener m_custom_interstitial_listener = null;
	/**
	 * Null until set_platform_interstitial runs; the show and invalidate paths guard against that.
	 */
	private PlatformInterstitial            m_interstitial                 = null;



	
	//
	//  MOPUB OVERRIDES
	//
	@Override
	public void loadInterstitial( Context context, CustomEventInterstitialListener interstitial_listener, Map<String, Object> local_extras, Map<String, String> server_extras ) 
	{
		Logger.log( Logger.LOG_LEVEL.DEBUG, "Created CustomInterstitialAdMob via MoPub" );
		
		// Created first because the reply handler hands this listener to the ad as its delegate.
		m_custom_interstitial_listener = new MoPubCustomInterstitialListener( interstitial_listener );
        
        // Adds GC_GUID and GC_PLATFORM_NAME to server_extras, and the GUID links the SDK's reply
        // to this owner.
        GCAdCommon.request_platform_interstitial( "AdMob", server_extras, this );
	}



	@Override
	public void showInterstitial() 
	{
		Logger.log( Logger.LOG_LEVEL.DEBUG, "Showing CustomInterstitialAdMob" );
		
		if ( m_interstitial != null ) 
		{
			m_interstitial.show();
		}
		else 
		{
			Logger.log( Logger.LOG_LEVEL.ERROR, "CustomInterstitialAdMob: tried to showInterstitial when m_interstitial was null!" );
		}
	}



	@Override
	public void onInvalidate() 
	{
		if ( m_interstitial != null ) 
		{
			m_interstitial.invalidate();
		}
	}
	
    
    
    //
    //  PlatformInterstitialOwner
    //
    public void set_platform_interstitial( PlatformInterstitial platform_interstitial )
    {
        Logger.log( Logger.LOG_LEVEL.DEBUG, "Initializing CustomInterstitialAdMob with a PlatformInterstitial created by the ad SDK" );
        
        //HACK: Unchecked cast; the PlatformInterstitial is expected to also be a GenericInterstitialAdapter
        GenericInterstitialAdapter adapter = (GenericInterstitialAdapter)platform_interstitial;
        GCMoPubAndroid.set_interstitial_adapter( adapter );
        
        m_interstitial = platform_interstitial;
        // Delegate goes in before load() so MoPub's listener sees everything the ad reports.
        m_interstitial.set_generic_delegate( m_custom_interstitial_listener );
        
        m_interstitial.load();        
    }
}
