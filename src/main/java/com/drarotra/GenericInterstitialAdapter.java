package com.drarotra;

/**
 * An interstitial that is told when the application resumes after it was shown.
 */
public interface GenericInterstitialAdapter {

    /**
     * The name differs from the incentivized call, so one class may implement both.
     */
    public void interstitial_on_application_resume();
}
