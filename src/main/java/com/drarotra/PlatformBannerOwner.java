package com.drarotra;

/**
 * Receives the PlatformBanner that the AdSystem created for its request.
 */
public interface PlatformBannerOwner {

    /**
     * The banner is handed over after it is made, not returned from the request.
     */
    public void set_platform_banner(PlatformBanner banner);
}
