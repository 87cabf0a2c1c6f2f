package com.telvizo.sef;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvizo.sef.utils.PreferencesManager;

import java.util.function.BooleanSupplier;

public final class TestSupport {
    /** The root-shell command of the stand-in in stubs/a/a/a/e.java. */
    public static final String SU_PROPERTY = "sef.su";

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for 15 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** PreferencesManager keeps the first test's preferences; each test gets its own. */
    public static void resetPreferences() throws ReflectiveOperationException {
        java.lang.reflect.Field preferences = PreferencesManager.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }
}
