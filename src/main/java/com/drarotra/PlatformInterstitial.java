package com.drarotra;

/**
 * An interstitial of one ad network, reporting to a GenericInterstitialDelegate.
 */
public interface PlatformInterstitial {

    /**
     * Returns nothing; the outcome arrives through the GenericInterstitialDelegate.
     */
    public void load();

    public void show();

    public void invalidate();

    public void set_generic_delegate(GenericInterstitialDelegate object);
}
