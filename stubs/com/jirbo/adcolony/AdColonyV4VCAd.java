/*
 * Stand-in for the AdColony SDK (the ad service is not part of this project). Zones given to
 * configure become ready later on the main looper; an ad of a ready, non-empty zone is ready until
 * shown, and showing it starts it. Watching, skipping and the reward are the viewer's and are not
 * simulated: a reward is made with the public constructor of AdColonyV4VCReward.
 */
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyV4VCAd extends AdColonyAd
{
	private final String m_zone_id;
	private AdColonyAdListener m_listener = null;
	private boolean m_shown = false;

	public AdColonyV4VCAd(String zone_id) { m_zone_id = zone_id; }

	public AdColonyV4VCAd withListener(AdColonyAdListener listener)
	{
		m_listener = listener;
		return this;
	}

	public boolean isReady() { return !m_shown && AdColony.is_zone_ready(m_zone_id); }

	// The viewer is not simulated, so no ad is skipped.
	public boolean skipped() { return false; }

	public void show()
	{
		if (!isReady()) return;
		m_shown = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (m_listener != null) m_listener.onAdColonyAdStarted(AdColonyV4VCAd.this);
			}
		});
	}
}
