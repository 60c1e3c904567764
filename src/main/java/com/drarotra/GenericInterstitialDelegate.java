package com.drarotra;

/**
 * Callbacks an interstitial ad source reports to its owner.
 */
public interface GenericInterstitialDelegate {

    public void ad_loaded();

    /**
     * Carries no reason, so a relay such as the MoPub one picks its own error code.
     */
    public void ad_failed_to_load();

    public void ad_shown();

    public void ad_clicked();

    public void ad_closed();

    public void left_application();
}
