package com.drarotra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prime31.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the Unity activity before each test, as Android does after GCStartupActivity; the tests
 * then call the bridges as the game's scripts do and read the Unity messages.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityActivityTestBase {

    protected ActivityController<UnityPlayerActivity> unity;

    @Before
    public void start_unity() {
        // setup() runs the activity through create, start and resume.
        unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        // The log is cleared after startup, so messages() and logged() count only what the test
        // itself causes.
        ShadowLog.clear();
    }

    /**
     * Runs every task posted to the main looper, which is where the bridges and the SDK stubs
     * answer.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Calls the project from another thread, as the game's scripts do, so its UI work waits for
    // idle(); what the calls throw is thrown here
    protected static void from_scripts(Runnable calls) throws Exception {
        FutureTask<Void> call = new FutureTask<Void>(calls, null);
        new Thread(call).start();
        // Waits at most 10 seconds. A call still running then fails the test with a
        // TimeoutException while its thread goes on.
        call.get(10, TimeUnit.SECONDS);
    }

    // The messages sent to the game's scripts since the test began, as object.method(parameter)
    protected static List<String> messages() {
        // Messages to the game's scripts are logged under the tag "Unity".
        return logs("Unity");
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    // Whether the project logged a line holding the text
    protected static boolean logged(String text) {
        return ShadowLog.getLogsForTag("DraroTra").stream().anyMatch(item -> item.msg.contains(text));
    }

    protected static void clear_messages() {
        // This clears every tag, including the project's "DraroTra" lines that logged() reads.
        ShadowLog.clear();
    }

    // Reads a private field of the object, or a static one of the class: the object that an SDK
    // would call back, or state from before an earlier test
    @SuppressWarnings("unchecked")
    protected static <T> T get(Object owner, String name) {
        try {
            // A Class owner means a static field, read with a null receiver. Any other owner means
            // a field of that object.
            return (T) field(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are turned into assertion failures, so tests need no throws
            // clauses.
            throw new AssertionError(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField looks only in the exact class. A field declared in a superclass fails
        // with NoSuchFieldException.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
