/*
 * Boots the app in Robolectric and records, through a logging root shell, which commands the boot
 * path runs. The stored threshold must be written once as root, and nothing may run when no
 * threshold is stored.
 */
package com.telvizo.sef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvizo.sef.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File log;

    @Before
    public void recordRootShell() throws Exception {
        // PreferencesManager keeps its preferences across tests, so without this a value stored by
        // one test would reach the other.
        TestSupport.resetPreferences();
        // A root shell that keeps a copy of each command it runs.
        log = folder.newFile("commands");
        File su = folder.newFile("su");
        // The script copies its standard input, where the root shell receives each command, into
        // the log before passing it on to su.
        Files.write(su.toPath(), ("tee -a " + log + " | su\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(su.setExecutable(true));
        // Pointing the sef.su property at the script routes every root command through it.
        System.setProperty(TestSupport.SU_PROPERTY, su.getPath());
    }

    @After
    public void restoreRootShell() {
        // Clearing the property lets later test classes reach the default su again.
        System.clearProperty(TestSupport.SU_PROPERTY);
    }

    private String bootAndReadCommands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper lets the boot receiver run; it must ask for BootIntentService to
        // start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootIntentService.class.getName(), started.getComponent().getClassName());
        // onHandleIntent is called directly on the test thread, so the write has finished before
        // the log is read.
        Robolectric.buildService(BootIntentService.class, started).create().get().onHandleIntent(started);
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void bootReappliesTheStoredThresholdAsRoot() throws Exception {
        // 1024 is stored as text; the log must hold exactly one echo line, so no other root
        // command may run on boot.
        PreferencesManager.INSTANCE.setThresholdSync(RuntimeEnvironment.getApplication(), "1024");
        assertEquals("echo 1024 > /proc/sys/kernel/random/write_wakeup_threshold\n", bootAndReadCommands());
    }

    @Test
    public void bootWritesNothingWhenNoneIsStored() throws Exception {
        assertEquals("", bootAndReadCommands());
    }
}
