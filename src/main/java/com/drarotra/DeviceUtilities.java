package com.drarotra;

import android.app.Instrumentation;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;

import junit.framework.Assert;

import net.openudid.android.OpenUDID;

/**
 * Contains static device helper methods.
 */
public class DeviceUtilities 
{
	/**
	 * This simulates a press of the system back button.
	 */
	public static void simulate_back_button()
	{
		// Instrumentation key injection blocks until handled and is normally not allowed on the
		// main thread.
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.sendKeyDownUpSync( KeyEvent.KEYCODE_BACK );
	}
	
	
	/**
	 * @return The internal storage path, or an empty string if it could not be read.
	 */
	public static String get_internal_storage_path()
	{
		String ret;
		
		try
		{
			// Any failure, including a null activity, falls through to the empty-string result.
			ret = NativeUtilities.get_activity().getFilesDir().getAbsolutePath();
		}
		catch( Exception e )
		{
			Logger.log( Logger.LOG_LEVEL.ERROR, "Device Utilities: Could not get internal storage path!" );
			ret = "";
		}
		
		return ret;
	}
	
	
	
	/**
	 * @return The external storage path, or an empty string if it could not be read.
	 */
	public static String get_external_storage_path()
	{
		String ret;
		
		try
		{
			// getExternalFilesDir returns null when external storage is unavailable; the resulting
			// NullPointerException becomes an empty string.
			ret = NativeUtilities.get_activity().getExternalFilesDir( null ).getAbsolutePath();
		}
		catch( Exception e )
		{
			Logger.log( Logger.LOG_LEVEL.WARNING, "Device Utilities: Could not get external storage path" );
			ret = "";
		}
		
		return ret;
	}
	
	
	
	/**
	 * @return The current device's display metrics.
	 */
	public static DisplayMetrics get_display_resolution()
	{
		return NativeUtilities.get_activity().getResources().getDisplayMetrics();
	}
	
	
	
	/**
	 * @param pixels: The measurement to convert.
	 * 
	 * Applies the display density to the value as a COMPLEX_UNIT_DIP dimension.
	 * 
	 * @return The converted measurement.
	 */
	public static int convert_pixel_to_dip( int pixels )
	{
		// Despite the name, this scales dp up to pixels: at density 2.0, 10 becomes 20. The float
		// result is truncated, not rounded.
		return (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, pixels, get_display_resolution() );
	}
	
	
	
	/**
	 * Not synchronized, so concurrent first calls may each sync the context.
	 */
	private static boolean s_open_udid_init = false;
	/**
	 * @return The OpenUDID identifying this install
	 */
	public static String gcapi_get_vendor_id()
	{
		if ( !s_open_udid_init )
		{
			s_open_udid_init = true;
			// Synced once per process before the ID is read.
			OpenUDID.syncContext( NativeUtilities.get_activity() );
		}
		
		return OpenUDID.getOpenUDIDInContext();
	}
	
	
	
	/**
	 * @return The Google Advertising ID for this device. 
	 */
	public static String gcapi_get_advertiser_id()
	{
		return GooglePlayServicesActivityListener.get_google_advertising_id();
	}
	
	
	
	/**
	 * Fails an assertion on the UI thread with the given message.
	 */
	public static void fatal_assert( final String message )
	{
		NativeUtilities.get_activity().runOnUiThread( new Runnable() {
			@Override
			public void run() {
			// The condition is always false, so this always fails with the message, or with a
			// fallback text when message is null.
			Assert.assertTrue( message!=null ? message : "Native Utilities: Assertion failed with an unknown error; null string passed to DeviceUtilities.fatal_assert", false );
			}
		} );
	}
}
