package com.drarotra;

/**
 * An incentivized ad that is told when the application resumes after it was shown.
 */
public interface GenericIncentivizedAdapter {

    /**
     * The name differs from the interstitial call, so one class may implement both.
     */
    public void incentivized_on_application_resume();
}
