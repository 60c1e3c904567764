/*
 * Checks that a lookup by name returns true for a class on the classpath and false for a name with
 * no class.
 */
package com.drarotra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GCIsClassPresentTest {

    @Test
    public void present_and_missing_classes() {
        assertTrue(GCIsClassPresent.isClassPresent("com.drarotra.GCAppsFlyer"));
        assertFalse(GCIsClassPresent.isClassPresent("com.drarotra.GCMissingBridge"));
    }
}
