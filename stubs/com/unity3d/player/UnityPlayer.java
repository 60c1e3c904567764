/*
 * Stand-in for Unity's UnityPlayer (the engine is not part of this project): it holds the Unity
 * activity and, in place of the game's scripts, logs each message sent to them under the tag
 * "Unity" as object.method(parameter).
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String object_name, String method_name, String parameter)
	{
		Log.i("Unity", object_name + "." + method_name + "(" + parameter + ")");
	}
}
