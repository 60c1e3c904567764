/*
 * Forwards Chartboost SDK callbacks to two GenericInterstitialDelegate listeners, one for
 * interstitial events and one for More Apps events, by mapping cache, fail, display, click and
 * dismiss to ad_loaded, ad_failed_to_load, ad_shown, ad_clicked and ad_closed. Both listeners are
 * held weakly, so once a listener is garbage collected or was never set, its events are only
 * logged. The should* hooks approve every request and display, whatever the location. A listener
 * must be set before the events it should receive arrive.
 */
package com.drarotra;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import java.lang.ref.WeakReference;

public class GCChartboostDelegate extends ChartboostDelegate
{
    /**
     * Held through a WeakReference so this delegate does not keep the listener alive; stays null
     * until set_generic_delegate is first called.
     */
    private WeakReference<GenericInterstitialDelegate> m_generic_delegate = null;
    /**
     * Kept apart from the interstitial listener, so More Apps events never reach it and the
     * reverse.
     */
    private WeakReference<GenericInterstitialDelegate> m_more_apps_delegate = null;

    /**
     * Replaces any earlier listener without a warning; passing null makes get() return null, so
     * later interstitial events are dropped.
     */
    public void set_generic_delegate(GenericInterstitialDelegate object)
    {
        m_generic_delegate = new WeakReference<GenericInterstitialDelegate>(object);
    }

    private GenericInterstitialDelegate get_generic_delegate()
    {
        // Yields null both when no listener was ever set and when it has been collected; every
        // callback checks for null before forwarding.
        return (m_generic_delegate == null) ? null : m_generic_delegate.get();
    }

    public void set_generic_delegate_more_apps(GenericInterstitialDelegate object)
    {
        // Warns only when a still-live listener would be replaced; a never-set or
        // already-collected one is swapped without a message.
        if (null != m_more_apps_delegate && m_more_apps_delegate.get() != null)
        {
            // Replacing an existing valid delegate
            Logger.log(Logger.LOG_LEVEL.WARNING, "Chartboost: GCChartboostDelegate replacing generic event listener for More Apps");
        }

        m_more_apps_delegate = new WeakReference<GenericInterstitialDelegate>(object);
    }

    private GenericInterstitialDelegate get_generic_delegate_more_apps()
    {
        return (m_more_apps_delegate == null) ? null : m_more_apps_delegate.get();
    }

    @Override
    public boolean shouldDisplayInterstitial(String location)
    {
        // Returning true here and in the three hooks below lets the SDK request and show both ad
        // kinds for any location.
        return true;
    }

    @Override
    public boolean shouldRequestInterstitial(java.lang.String location)
    {
        return true;
    }

    @Override
    public void didCacheInterstitial(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost interstitial Cached.");
        GenericInterstitialDelegate del = get_generic_delegate();
        if (del != null)
        {
            del.ad_loaded();
        }
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
    {
        // Failures are logged at DEBUG, while the other interstitial events use VERBOSE.
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Chartboost interstitial failed to load for location " + location + " with error " + error);

        GenericInterstitialDelegate del = get_generic_delegate();
        if (del != null)
        {
            del.ad_failed_to_load();
        }
    }

    @Override
    public void didDismissInterstitial(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost interstitial dismissed.");
        GenericInterstitialDelegate del = get_generic_delegate();
        if (del != null)
        {
            // Only dismissal reports ad_closed to the listener; the close callback below forwards
            // nothing.
            del.ad_closed();
        }
    }

    /**
     * Left empty, so closing an interstitial reaches the listener through didDismissInterstitial
     * alone.
     */
    @Override
    public void didCloseInterstitial(String location)
    {
    }

    @Override
    public void didClickInterstitial(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost interstitial clicked.");
        GenericInterstitialDelegate del = get_generic_delegate();
        if (del != null)
        {
            del.ad_clicked();
        }
    }

    @Override
    public void didDisplayInterstitial(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost interstitial shown.");
        GenericInterstitialDelegate del = get_generic_delegate();
        if (del != null)
        {
            del.ad_shown();
        }
    }

    @Override
    public boolean shouldRequestMoreApps(java.lang.String location)
    {
        return true;
    }

    @Override
    public boolean shouldDisplayMoreApps(String location)
    {
        return true;
    }

    @Override
    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error)
    {
        // More Apps callbacks mirror the interstitial ones but read the More Apps listener
        // instead.
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost interstitial failed to load More Apps with error " + error);

        GenericInterstitialDelegate del = get_generic_delegate_more_apps();
        if (del != null)
        {
            del.ad_failed_to_load();
        }
    }

    @Override
    public void didCacheMoreApps(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost More Apps cached.");
        GenericInterstitialDelegate del = get_generic_delegate_more_apps();
        if (del != null)
        {
            del.ad_loaded();
        }
    }

    @Override
    public void didDismissMoreApps(String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost More Apps dismissed.");
        GenericInterstitialDelegate del = get_generic_delegate_more_apps();
        if (del != null)
        {
            del.ad_closed();
        }
    }

    /**
     * Empty like didCloseInterstitial; More Apps closure reaches the listener only through
     * didDismissMoreApps.
     */
    @Override
    public void didCloseMoreApps(java.lang.String location)
    {
    }

    @Override
    public void didClickMoreApps(java.lang.String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost More Apps clicked.");
        GenericInterstitialDelegate del = get_generic_delegate_more_apps();
        if (del != null)
        {
            del.ad_clicked();
        }
    }

    @Override
    public void didDisplayMoreApps(java.lang.String location)
    {
        Logger.log(Logger.LOG_LEVEL.VERBOSE, "Chartboost More Apps shown.");
        GenericInterstitialDelegate del = get_generic_delegate_more_apps();
        if (del != null)
        {
            del.ad_shown();
        }
    }

    @Override
    public void didFailToRecordClick(java.lang.String uri, CBError.CBClickError error)
    {
        // Click-recording failures are only logged; neither listener is told.
        Logger.log(Logger.LOG_LEVEL.DEBUG, "Chartboost interstitial failed to load for URI " + uri + " with error " + error);
    }
}
