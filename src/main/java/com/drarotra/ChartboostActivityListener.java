/*
 * Static hooks that forward activity lifecycle and back-press events to the Chartboost SDK, using
 * the activity from NativeUtilities. onCreate first reads the app ID and signature from string
 * resources and then initializes through GCChartboostAndroid.
 */
package com.drarotra;

import android.app.Activity;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostActivityListener
{
	public static void onCreate(Bundle savedInstanceState)
	{
		Activity activity = NativeUtilities.get_activity();
		// Resources are looked up by name in the app package; if one is absent, getIdentifier
		// returns 0 and getString throws.
		int chartboost_id_resource = activity.getResources().getIdentifier("ChartboostID", "string", activity.getPackageName());
		String chartboost_id = activity.getString(chartboost_id_resource);
		int chartboost_signature_resource = activity.getResources().getIdentifier("ChartboostSignature", "string", activity.getPackageName());
		String chartboost_signature = activity.getString(chartboost_signature_resource);
		GCChartboostAndroid.instance().onCreate(chartboost_id, chartboost_signature);
	}
	
	public static void onStart() {
		Chartboost.onStart(NativeUtilities.get_activity());
		Chartboost.hasInterstitial("Default");
	}
	
	public static void onStop()
	{
		Chartboost.onStop(NativeUtilities.get_activity());
	}
	
	public static void onDestroy()
	{
		Chartboost.onDestroy(NativeUtilities.get_activity());
	}
	
	public static void onBackPressed()
	{
		Chartboost.onBackPressed();
	}
}
