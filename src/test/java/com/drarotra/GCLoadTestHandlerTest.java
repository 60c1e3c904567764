/*
 * Checks that finished_loading broadcasts LoadComplete, and that a ShutDown broadcast is acted on
 * only once the LoadTest permission is granted. It then kills the process, tells the scripts and
 * finishes the activity.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

public class GCLoadTestHandlerTest extends UnityActivityTestBase {

    @Test
    public void shut_down_from_a_load_test_tool_after_loading_kills_the_process_and_finishes_unity() {
        GCLoadTestHandler.instance().finished_loading();
        List<Intent> broadcasts = shadowOf(unity.get().getApplication()).getBroadcastIntents();
        assertEquals("drarotra.action.LoadComplete", broadcasts.get(broadcasts.size() - 1).getAction());

        // Without the permission the broadcast is ignored: the process lives and no message is
        // sent.
        unity.get().sendBroadcast(new Intent("drarotra.action.ShutDown"));
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of(), messages());

        // Once the permission is granted, the same broadcast kills the process, sends
        // load_automation_shut_down to GCLoadTestHandler and finishes the Unity activity.
        shadowOf(unity.get().getApplication()).grantPermissions("drarotra.permission.LoadTest");
        unity.get().sendBroadcast(new Intent("drarotra.action.ShutDown"));
        idle();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of("GCLoadTestHandler.load_automation_shut_down()"), messages());
        assertTrue(unity.get().isFinishing());
    }
}
