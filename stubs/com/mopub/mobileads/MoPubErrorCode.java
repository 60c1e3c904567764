/*
 * Stand-in for the MoPub SDK (the ad service is not part of this project). A load answers later on
 * the main looper: filled where the ad unit id is non-empty, else NETWORK_NO_FILL. A loaded
 * interstitial is ready until shown. Clicks, closing and mediation are not simulated: MoPub's
 * custom event calls are made by their callers.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode
{
	/**
	 * MoPub has more error codes than these two.
	 */
	NETWORK_NO_FILL,
	NETWORK_INVALID_STATE
}
