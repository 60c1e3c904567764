package com.drarotra;

/**
 * An incentivized ad of one ad network, reporting to a GenericIncentivizedDelegate.
 */
public interface PlatformIncentivized {

    /**
     * Returns nothing; the outcome arrives through the GenericIncentivizedDelegate.
     */
    public void load();

    public void show();

    public void invalidate();

    public void set_generic_delegate(GenericIncentivizedDelegate object);
}
