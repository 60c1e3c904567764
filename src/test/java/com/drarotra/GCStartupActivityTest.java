/*
 * Builds GCStartupActivity with Robolectric and checks the intent it starts before it finishes. A
 * fresh launch forwards the launcher's extras to UnityPlayerActivity without animation. A launcher
 * intent reaching a task that is already running starts nothing, while any other intent still
 * starts Unity.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prime31.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GCStartupActivityTest {

    /**
     * The deep_link extra lets the test check that the launch extras are forwarded.
     */
    private static Intent launcher_intent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("deep_link", "level_3");
    }

    @Test
    public void launch_starts_unity_with_the_extras_and_finishes() {
        GCStartupActivity activity = Robolectric.buildActivity(GCStartupActivity.class, launcher_intent()).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("level_3", started.getStringExtra("deep_link"));
        // Checks the no-animation bit among the flags of the started intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcher_intent_into_a_running_task_starts_nothing() {
        ActivityController<GCStartupActivity> controller = Robolectric.buildActivity(GCStartupActivity.class, launcher_intent());
        // The task-root flag must be set before setup(), so that onCreate already sees a running
        // task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        GCStartupActivity activity = controller.setup().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void other_intent_into_a_running_task_still_starts_unity() {
        // ACTION_VIEW has no launcher category, so the running-task rule does not apply to it.
        ActivityController<GCStartupActivity> controller = Robolectric.buildActivity(GCStartupActivity.class, new Intent(Intent.ACTION_VIEW));
        shadowOf(controller.get()).setIsTaskRoot(false);
        GCStartupActivity activity = controller.setup().get();

        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
