/*
 * Stand-in for the AdColony SDK (the ad service is not part of this project). Zones given to
 * configure become ready later on the main looper; an ad of a ready, non-empty zone is ready until
 * shown, and showing it starts it. Watching, skipping and the reward are the viewer's and are not
 * simulated: a reward is made with the public constructor of AdColonyV4VCReward.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class AdColony
{
	private static final Set<String> s_ready_zones = new HashSet<String>();

	public static void configure(Activity activity, String client_options, String app_id, final String... zone_ids)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (String zone_id : zone_ids)
				{
					if (!TextUtils.isEmpty(zone_id)) s_ready_zones.add(zone_id);
				}
			}
		});
	}

	static boolean is_zone_ready(String zone_id) { return s_ready_zones.contains(zone_id); }

	// Rewards follow the viewer's watching, which is not simulated, so no listener is kept.
	public static void addV4VCListener(AdColonyV4VCListener listener) { }
	public static void removeV4VCListener(AdColonyV4VCListener listener) { }
	public static void resume(Activity activity) { }
}
