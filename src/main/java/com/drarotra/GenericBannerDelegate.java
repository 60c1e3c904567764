package com.drarotra;

import android.view.View;

/**
 * Callbacks a banner ad source reports to its owner.
 */
public interface GenericBannerDelegate {

    /**
     * banner_view is the loaded banner's view, passed along with the event.
     */
    public void banner_loaded(View banner_view);

    public void banner_failed_to_load();

    public void banner_clicked();

    public void banner_closed();

    public void banner_left_application();
}
