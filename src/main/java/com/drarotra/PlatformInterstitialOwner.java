package com.drarotra;

/**
 * Receives the PlatformInterstitial that the AdSystem created for its request.
 */
public interface PlatformInterstitialOwner {

    /**
     * The ad is handed over after it is made, not returned from the request.
     */
    public void set_platform_interstitial(PlatformInterstitial interstitial);
}
