/*
 * Stand-in for the AdColony SDK (the ad service is not part of this project). Zones given to
 * configure become ready later on the main looper; an ad of a ready, non-empty zone is ready until
 * shown, and showing it starts it. Watching, skipping and the reward are the viewer's and are not
 * simulated: a reward is made with the public constructor of AdColonyV4VCReward.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCReward
{
	private final boolean m_success;
	private final int m_amount;

	public AdColonyV4VCReward(boolean success, int amount)
	{
		m_success = success;
		m_amount = amount;
	}

	public boolean success() { return m_success; }
	public int amount() { return m_amount; }
}
