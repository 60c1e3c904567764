/*
 * Tests DeviceUtilities against the Unity activity: storage paths, display metrics and dip
 * conversion, stable vendor and advertiser ids, the fatal assert's message, and the back key sent
 * off the main thread.
 */
package com.drarotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import junit.framework.AssertionFailedError;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class DeviceUtilitiesTest extends UnityActivityTestBase {

    @Test
    public void storage_paths_are_the_activity_files_folders() {
        assertEquals(unity.get().getFilesDir().getAbsolutePath(), DeviceUtilities.get_internal_storage_path());
        assertEquals(unity.get().getExternalFilesDir(null).getAbsolutePath(), DeviceUtilities.get_external_storage_path());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void display_metrics_and_conversion_use_the_device_density() {
        // assertSame shows that the method returns the activity's own DisplayMetrics object.
        assertSame(unity.get().getResources().getDisplayMetrics(), DeviceUtilities.get_display_resolution());
        assertEquals(2.0f, DeviceUtilities.get_display_resolution().density, 0.0f);
        // At xhdpi the density is 2.0, so 10 becomes 10 × 2.0 = 20.
        assertEquals(20, DeviceUtilities.convert_pixel_to_dip(10));
    }

    @Test
    public void vendor_and_advertiser_ids_are_kept() {
        String vendor_id = DeviceUtilities.gcapi_get_vendor_id();
        String advertiser_id = DeviceUtilities.gcapi_get_advertiser_id();

        // Each id must be non-empty, and a second call must return the same value as the first.
        assertFalse(vendor_id.isEmpty());
        assertEquals(vendor_id, DeviceUtilities.gcapi_get_vendor_id());
        assertFalse(advertiser_id.isEmpty());
        assertEquals(advertiser_id, DeviceUtilities.gcapi_get_advertiser_id());
    }

    @Test
    public void fatal_assert_fails_with_the_message_or_the_fallback_text() {
        assertEquals("level data missing",
                assertThrows(AssertionFailedError.class, () -> DeviceUtilities.fatal_assert("level data missing")).getMessage());
        // A null message falls back to a fixed text; only its start is checked.
        assertTrue(assertThrows(AssertionFailedError.class, () -> DeviceUtilities.fatal_assert(null)).getMessage()
                .startsWith("Native Utilities: Assertion failed with an unknown error"));
    }

    /**
     * Passes as long as simulate_back_button, run from a thread that is not the main one, returns
     * without throwing; nothing else is asserted.
     */
    @Test
    public void back_button_is_sent_from_a_thread_that_is_not_the_main_one() throws Exception {
        // Robolectric takes the injected key event without dispatching it to a window.
        from_scripts(DeviceUtilities::simulate_back_button);
    }
}
