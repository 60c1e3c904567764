package com.drarotra;

import android.view.View;

/**
 * A banner of one ad network, reporting to a GenericBannerDelegate.
 */
public interface PlatformBanner {

    /**
     * Returns nothing; the outcome arrives through the GenericBannerDelegate.
     */
    public void load();

    public void invalidate();

    public View get_view();

    public void set_generic_delegate(GenericBannerDelegate object);
}
