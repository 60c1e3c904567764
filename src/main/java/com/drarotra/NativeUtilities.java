package com.drarotra;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Access to the Unity activity and the message channel back to the game's scripts.
 */
public class NativeUtilities
{
	public static Activity get_activity()
	{
		// Read on every call, so a recreated activity is picked up; AdvertisingUtilities compares
		// against it.
		return UnityPlayer.currentActivity;
	}

	// Calls method on the Unity object with the given parameter
	public static void send_message(String object_name, String method_name, String parameter)
	{
		// The script method receives parameter as its one string argument.
		UnityPlayer.UnitySendMessage(object_name, method_name, parameter);
	}
}
