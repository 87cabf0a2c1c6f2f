/*
 * Checks three rules of the app's helpers. Profile lookup by value must fall back to DEFAULT,
 * EnqueuedRunnableExecutor must cancel an older task of the same type but not of another type, and
 * inEdit must commit its edits to disk.
 */
package com.telvizo.sef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvizo.sef.utils.EnqueuedRunnableExecutor;
import com.telvizo.sef.utils.RunnableType;
import com.telvizo.sef.utils.ThresholdManager.Profile;
import com.telvizo.sef.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void profileFromValueFallsBackToDefault() {
        // 1024 is MODERATE's value; 0 matches no profile, so the lookup falls back to DEFAULT.
        assertEquals(Profile.MODERATE, Profile.Companion.getProfileFromValue(1024));
        assertEquals(Profile.DEFAULT, Profile.Companion.getProfileFromValue(0));
    }

    /** Waits to be interrupted; counts down once it is. */
    private static Runnable blocking(CountDownLatch interrupted) {
        return () -> {
            try {
                // If no cancellation comes, the task holds its thread for a minute and the latch
                // stays at one, so the awaiting check fails.
                Thread.sleep(60000);
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
        };
    }

    @Test
    public void newerTaskCancelsTheOlderOneOfItsTypeOnly() throws Exception {
        CountDownLatch olderInterrupted = new CountDownLatch(1);
        CountDownLatch otherInterrupted = new CountDownLatch(1);
        CountDownLatch newerRan = new CountDownLatch(1);
        EnqueuedRunnableExecutor executor = EnqueuedRunnableExecutor.INSTANCE;
        executor.enqueueRunnable(blocking(otherInterrupted), RunnableType.WRITE_THRESHOLD);
        executor.enqueueRunnable(blocking(olderInterrupted), RunnableType.WRITE_THRESHOLD_PREFERENCE);
        // The pause gives both blocking tasks time to start, so the newer task must interrupt a
        // running task rather than one still waiting in a queue.
        Thread.sleep(200);
        executor.enqueueRunnable(newerRan::countDown, RunnableType.WRITE_THRESHOLD_PREFERENCE);

        // The older task of the same type must be interrupted and the newer one must run, while
        // the WRITE_THRESHOLD task, of another type, must stay uninterrupted for at least 200 ms.
        assertTrue(olderInterrupted.await(5, TimeUnit.SECONDS));
        assertTrue(newerRan.await(5, TimeUnit.SECONDS));
        assertFalse(otherInterrupted.await(200, TimeUnit.MILLISECONDS));
        // Ends the other type's blocking task.
        executor.enqueueRunnable(() -> { }, RunnableType.WRITE_THRESHOLD);
    }

    @Test
    public void inEditCommitsItsEdits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("rules", Context.MODE_PRIVATE);
        // The lambda returns Unit.INSTANCE because a Kotlin function type needs a return value
        // when it is called from Java.
        UtilsKt.inEdit(prefs, editor -> {
            ((SharedPreferences.Editor) editor).putString("key", "committed");
            return Unit.INSTANCE;
        });
        // Reading the preferences file rather than prefs proves that the edit reached disk and not
        // just the in-memory copy.
        File file = new File(context.getDataDir(), "shared_prefs/rules.xml");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("committed"));
    }
}
