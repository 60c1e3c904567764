/*
 * Pairs a placement id with the MoPub interstitial created for it in the constructor, plus a flag
 * saying whether that placement's next load is only cached.
 */
package com.drarotra;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * One MoPub interstitial placement and whether its next load is only cached.
 */
public class InterstitialPlacementInfo
{
	private final String m_placement_id;
	private final MoPubInterstitial m_mopub_interstitial;
	/**
	 * Starts false, and only set_placement_cache_next changes it.
	 */
	private boolean m_cache_next = false;

	public InterstitialPlacementInfo(String placement_id)
	{
		m_placement_id = placement_id;
		// The interstitial is bound to the activity that is current when this runs, so build the
		// object only once the Unity activity exists.
		m_mopub_interstitial = new MoPubInterstitial(NativeUtilities.get_activity(), placement_id);
	}

	public String get_placement_id() { return m_placement_id; }

	public MoPubInterstitial get_mopub_interstitial() { return m_mopub_interstitial; }

	public void set_placement_cache_next(boolean cache) { m_cache_next = cache; }

	public boolean get_cache_next() { return m_cache_next; }
}
