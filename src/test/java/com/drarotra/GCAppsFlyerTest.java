/*
 * Checks that AppsFlyer events are dropped with a log line until initialize runs, and that
 * afterwards the launch, events, purchases and levels reach the AppsFlyer log tag with key and
 * user.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class GCAppsFlyerTest extends UnityActivityTestBase {

    @Test
    public void events_before_initialize_are_dropped_and_logged() {
        set(GCAppsFlyer.class, "s_initialized", false);
        // s_initialized is forced false first, because the static field would keep an earlier
        // test's initialisation.
        GCAppsFlyer.track_event("tutorial_done");
        GCAppsFlyer.track_purchase(4.99f);

        assertEquals(List.of(), logs("AppsFlyer"));
        assertTrue(logged("System not initialized before attempting to track an event; dropping event"));
    }

    @Test
    public void initialize_sends_the_launch_and_events_reach_appsflyer() {
        GCAppsFlyer.initialize("af-key", "player-7");
        GCAppsFlyer.track_event("tutorial_done");
        GCAppsFlyer.track_purchase(4.99f);
        // Purchases become af_purchase with af_revenue and levels become af_level_achieved with
        // af_level; an empty event name is refused and logged instead.
        GCAppsFlyer.track_player_level(3);
        GCAppsFlyer.track_event("");

        assertEquals(List.of("launch key=af-key user=player-7",
                "event tutorial_done null key=af-key user=player-7",
                "event af_purchase {af_revenue=4.99} key=af-key user=player-7",
                "event af_level_achieved {af_level=3} key=af-key user=player-7"), logs("AppsFlyer"));
        assertTrue(logged("Could not track event; event_name was null or empty!"));
    }
}
