/*
 * Stand-in for the AppLovin SDK (the ad service is not part of this project). A preload answers
 * later on the main looper: filled once the SDK is initialized, else a failure. A preloaded ad is
 * ready until shown, and showing it displays it. Watching, the reward server's answer and hiding
 * are the viewer's and the server's and are not simulated.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk
{
	private static boolean s_initialized = false;

	public static void initializeSdk(Context context) { s_initialized = true; }

	public static boolean isInitialized() { return s_initialized; }
}
