package com.drarotra;

/**
 * Receives the PlatformIncentivized that the AdSystem created for its request.
 */
public interface PlatformIncentivizedOwner {

    /**
     * The ad is handed over after it is made, not returned from the request.
     */
    public void set_platform_incentivized(PlatformIncentivized incentivized);
}
