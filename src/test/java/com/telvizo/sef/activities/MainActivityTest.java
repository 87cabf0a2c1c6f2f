/*
 * Drives MainActivity under Robolectric against the host's own /proc values and root shell. It
 * checks the root and no-root screens, the threshold tabs, entropy polling and the about dialog.
 * Each test starts with launch(), which stores the controller and activity that the helpers and
 * close() rely on, so launch() must come first. A test can point the sef.su property at a missing
 * path to act as a device without root; close() clears that property and destroys the activity, so
 * neither carries over to the next test.
 */
package com.telvizo.sef.activities;

import static com.telvizo.sef.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.telvizo.aboutdialog.AboutDialog;
import com.telvizo.sef.R;
import com.telvizo.sef.TestSupport;
import com.telvizo.sef.utils.AdHelper;
import com.telvizo.sef.utils.ThresholdManager.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void resetPreferences() throws Exception {
        // Without this, one test's stored threshold would show up in the next, since
        // PreferencesManager caches its preferences.
        TestSupport.resetPreferences();
    }

    @After
    public void close() {
        System.clearProperty(TestSupport.SU_PROPERTY);
        if (controller != null) {
            // Driving the activity all the way to destroy ends its lifecycle before the next test
            // launches a new one.
            controller.pause().stop().destroy();
        }
    }

    private static String read(String path) throws Exception {
        // Only the first line is used; each /proc file read here holds a single number.
        return Files.readAllLines(Paths.get(path)).get(0);
    }

    /** Launches the screen and waits for the root check and the current threshold. */
    private TabLayout launch() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> text(R.id.textview_threshold_label).length() > 0);
        return activity.findViewById(R.id.tablayout_threshold);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String storedThreshold() {
        // The screen stores the chosen threshold as text under rwt_fixed in def_values; null means
        // nothing has been stored.
        return activity.getSharedPreferences("def_values", Context.MODE_PRIVATE).getString("rwt_fixed", null);
    }

    private int currentProfile() throws Exception {
        // Maps the host's threshold to a profile and returns its ordinal, which is also its tab
        // index: a host value of 1024 gives MODERATE and tab 2, and a value no profile has gives
        // DEFAULT and tab 0.
        return Profile.Companion.getProfileFromValue(
                Integer.parseInt(read("/proc/sys/kernel/random/write_wakeup_threshold"))).ordinal();
    }

    @Test
    public void launchAsRootShowsLiveTabsOnTheCurrentThreshold() throws Exception {
        TabLayout tabs = launch();

        // There is one tab per profile, in enum order, so tab 1 is LIGHT.
        assertEquals(Profile.values().length, tabs.getTabCount());
        assertEquals(activity.getString(Profile.LIGHT.getResId()), tabs.getTabAt(1).getText().toString());
        assertTrue(tabs.isEnabled());
        // The selected tab must follow the host's current threshold.
        assertEquals(currentProfile(), tabs.getSelectedTabPosition());
        assertEquals(View.GONE, visibility(R.id.textview_checking_root));
        assertEquals(View.VISIBLE, visibility(R.id.textview_advice_subtitle));
        assertEquals(View.GONE, visibility(R.id.textview_no_root));
        assertEquals(activity.getString(R.string.threshold_label), text(R.id.textview_threshold_label));
        assertNotNull(activity.findViewById(R.id.action_about));
        // BaseAdActivity.setContentView hands the banner the shared AdHelper request, so the very
        // same object is expected here.
        assertSame(AdHelper.INSTANCE.getAdRequest(), ((AdView) activity.findViewById(R.id.adview)).getRequest());
        // Showing the current threshold stores nothing.
        assertNull(storedThreshold());
    }

    @Test
    public void launchWithoutRootShowsTheNoRootTextAndTabsWriteNothing() throws Exception {
        // An su at a missing path can't start, so the root check gets null and the screen reports
        // no root.
        System.setProperty(TestSupport.SU_PROPERTY, "/nonexistent/su");
        TabLayout tabs = launch();

        assertEquals(View.VISIBLE, visibility(R.id.textview_no_root));
        assertEquals(View.GONE, visibility(R.id.textview_advice_subtitle));
        assertFalse(tabs.isEnabled());
        TextView noRoot = activity.findViewById(R.id.textview_no_root);
        assertTrue(noRoot.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(1, noRoot.getUrls().length);

        // Selecting a tab other than the current one (tab 1 when tab 0 is selected, else tab 0)
        // makes sure a change is attempted; the sleep and idle then give any background write and
        // its log time to land.
        tabs.getTabAt(tabs.getSelectedTabPosition() == 0 ? 1 : 0).select();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The absence of any Analytics log and of a stored value shows that a pick without root is
        // ignored.
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
        assertNull(storedThreshold());
    }

    @Test
    public void pickingAProfileAsRootWritesAndStoresIt() throws Exception {
        TabLayout tabs = launch();
        tabs.getTabAt(Profile.AGGRESSIVE.ordinal()).select();

        // AGGRESSIVE's value, 2048, is stored as text once the write is done.
        waitFor(() -> "2048".equals(storedThreshold()));
        assertEquals(Profile.AGGRESSIVE.ordinal(), tabs.getSelectedTabPosition());
        // The analytics event prints as its name, a space and its attribute map, which gives this
        // message.
        assertEquals("Threshold change {Profile=AGGRESSIVE}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    @Test
    public void entropyIsPolledWhileResumedOnly() throws Exception {
        launch();
        waitFor(() -> text(R.id.textview_entropy_current).length() > 0);
        // The shown entropy must equal the host's entropy_avail as read here.
        assertEquals(read("/proc/sys/kernel/random/entropy_avail"), text(R.id.textview_entropy_current));
        assertEquals(activity.getString(R.string.entropy_label), text(R.id.textview_entropy_label));

        controller.pause();
        Thread.sleep(1500);
        // Idling after the pause flushes a poll that may have been in flight; the text is then
        // cleared so that any later poll would fill it again.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.textview_entropy_current)).setText("");
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // The text is still empty after another 2.5 s, which shows that no poll ran while the
        // screen was paused.
        assertEquals("", text(R.id.textview_entropy_current));
    }

    @Test
    public void aboutShowsTheDialog() throws Exception {
        launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog fragment is looked up with the AboutDialog class name as its tag.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AboutDialog.class.getName());
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.logo)).getDrawable());

        String legal;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                activity.getResources().openRawResource(R.raw.legal)))) {
            // joining() drops the line breaks, so the legal text is expected to be the raw
            // resource's lines run together.
            legal = reader.lines().collect(Collectors.joining());
        }
        assertEquals(legal, ((TextView) dialog.findViewById(R.id.legal_text)).getText().toString());
        // The info text has three lines: one string resource, the version line, and a Developed-by
        // line ending in a second string resource.
        assertEquals(activity.getString(2131165252) + "\nVersion 2.0.2\nDeveloped by " + activity.getString(2131165260),
                ((TextView) dialog.findViewById(R.id.info_text)).getText().toString());
    }
}
