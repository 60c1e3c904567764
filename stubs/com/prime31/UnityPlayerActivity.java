/*
 * Stand-in for prime31's UnityPlayerActivity, the game's activity that hosts Unity: it becomes
 * UnityPlayer.currentActivity, shows a plain view where the game would draw, and calls the static
 * onCreate(Bundle), onStart(), onStop(), onDestroy() and onBackPressed() of each class that the
 * manifest registers with an application meta-data entry whose value is
 * "UnityPlayerActivityListener".
 */
package com.prime31;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayerActivity extends Activity
{
	private static final String LISTENER_ENTRY = "UnityPlayerActivityListener";

	private final List<Class<?>> m_listeners = new ArrayList<Class<?>>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		View game_view = new View(this);
		game_view.setBackgroundColor(Color.BLACK);
		setContentView(game_view);
		try
		{
			Bundle meta_data = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (meta_data != null)
			{
				for (String key : meta_data.keySet())
				{
					if (LISTENER_ENTRY.equals(meta_data.get(key)))
					{
						m_listeners.add(Class.forName(key));
					}
				}
			}
		}
		catch (PackageManager.NameNotFoundException | ClassNotFoundException e)
		{
			throw new IllegalStateException("Could not register an activity listener", e);
		}
		call_listeners("onCreate", new Class<?>[] { Bundle.class }, savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		call_listeners("onStart", new Class<?>[0]);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		call_listeners("onStop", new Class<?>[0]);
	}

	@Override
	protected void onDestroy()
	{
		call_listeners("onDestroy", new Class<?>[0]);
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		call_listeners("onBackPressed", new Class<?>[0]);
		super.onBackPressed();
	}

	private void call_listeners(String method_name, Class<?>[] parameter_types, Object... arguments)
	{
		for (Class<?> listener : m_listeners)
		{
			try
			{
				listener.getMethod(method_name, parameter_types).invoke(null, arguments);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(listener.getName() + "." + method_name + " failed", e);
			}
		}
	}
}
