/*
 * Shows the kernel's available entropy count and lets a user with root pick a threshold profile
 * from a row of tabs. On creation the root check runs first, and its result drives setupUI.
 * setupUI builds one tab per ThresholdManager.Profile, attaches the tab listener only with root,
 * then reads the current threshold and selects the matching tab without writing it back. While the
 * screen is resumed, a single-thread scheduler reads the entropy file every second and shows the
 * result. Choosing a tab writes that profile's value, and currentThresholdValue remembers the last
 * value confirmed, so a failed write can put the tab back.
 */
package com.telvizo.sef.activities

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.a.a.a.a_2
import com.a.a.a.s
import com.telvizo.aboutdialog.AboutDialog
import com.telvizo.sef.R
import com.telvizo.sef.activities.base.BaseAdActivity
import com.telvizo.sef.utils.PreferencesManager
import com.telvizo.sef.utils.ThresholdManager
import com.telvizo.sef.utils.root.RootUtils
import com.telvizo.sef.utils.root.RootUtils.OnCommandFinishedListener
import kotlinx.android.synthetic.main.activity_main.*
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MainActivity : BaseAdActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Handle of the periodic entropy read; resumeEntropyChecker sets it and onPause cancels it, so
     * each resume starts a fresh schedule.
     */
    private var future: ScheduledFuture<*>? = null
    /**
     * One thread, so entropy reads never overlap; it is created lazily on first use and shut down
     * in onDestroy.
     */
    private val SCHEDULE_TASK_EXECUTOR: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    /**
     * Last threshold known to be applied, either read at startup or confirmed by a successful
     * write; it stays 0 until then.
     */
    internal var currentThresholdValue: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        this@MainActivity.textview_no_root.movementMethod = LinkMovementMethod.getInstance()
        // The tabs start disabled; setupUI enables them only once root is confirmed.
        this@MainActivity.tablayout_threshold.isEnabled = false

        // The UI is built only from this callback; if the check errors, setupUI never runs and the
        // tabs stay hidden.
        RootUtils.hasRootAccess(object : OnCommandFinishedListener<Boolean> {
            override fun onCommandError(error: String) {
                Log.e(TAG, "error hasRootAccess(): $error")
            }

            override fun onCommandFinished(output: Boolean) {
                setupUI(output)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    public override fun onDestroy() {
        // Cancelling in onPause stops only the task, so the polling thread itself is ended here.
        SCHEDULE_TASK_EXECUTOR.shutdown()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_about -> {
                a_2.c().a(s("About menu clicked"))
                AboutDialog.newInstance(
                        R.string.app_name,
                        2131165252,
                        2131165260,
                        R.mipmap.ic_icon,
                        "2.0.2").show(supportFragmentManager)
            }
        }
        // Returns true for every item, including ids not matched above.
        return true
    }

    public override fun onPause() {
        super.onPause()
        // cancel(true) also interrupts a read already in progress.
        future?.cancel(true)
    }

    public override fun onResume() {
        super.onResume()
        resumeEntropyChecker()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tabs were added in Profile.values() order, so the selected position indexes the same
        // profile; for example, position 1 is the second declared profile.
        val profile = ThresholdManager.Profile.values()[this@MainActivity.tablayout_threshold.selectedTabPosition]
        a_2.c().a(s("Threshold change").a("Profile", profile.name))
        setThresholdValue(profile.value)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    private fun resumeEntropyChecker() {
        // The first read comes one second after resume, then each next read one second after the
        // previous one finishes, so slow root commands push later reads back.
        future = SCHEDULE_TASK_EXECUTOR.scheduleWithFixedDelay(
                UPDATE_RUNNABLE,
                DEFAULT_ENTROPY_UPDATE_INTERVAL,
                DEFAULT_ENTROPY_UPDATE_INTERVAL,
                DEFAULT_ENTROPY_UPDATE_INTERVAL_UNIT)
    }

    fun setThresholdValue(value: Int) {
        ThresholdManager.setThresholdValue(value, true, object : OnCommandFinishedListener<String> {
            override fun onCommandError(error: String) {
                // Reverts to the last applied profile without firing onTabSelected again.
                selectTabSilently(currentThresholdValue)
                Log.e(TAG, "error setThresholdValue(): $error")
            }

            override fun onCommandFinished(output: String) {
                // toBoolean is true only for "true" in any case, so output such as "1" or "ok" is
                // treated as a failure.
                if (TextUtils.isEmpty(output) || !output.toBoolean()) {
                    onCommandError("Some error happened (no root permission?)")
                } else {
                    currentThresholdValue = value
                    // Persisted only after the write is confirmed.
                    PreferencesManager.setThreshold(this@MainActivity, currentThresholdValue.toString())
                }
            }
        })
    }

    private val UPDATE_RUNNABLE: Runnable by lazy { Runnable {
        // Runs on the executor thread, and its result goes to UPDATE_LISTENER.
        RootUtils.runCommand("cat $ENTROPY_PATH", false, UPDATE_LISTENER)
        }
    }

    private val UPDATE_LISTENER = object : OnCommandFinishedListener<String> {
        override fun onCommandError(error: String) {
            Log.e(TAG, "error updateRunnable(): $error")
        }

        override fun onCommandFinished(output: String) {
            // Shows the command output as-is, with no parsing.
            this@MainActivity.textview_entropy_current.text = output
            this@MainActivity.textview_entropy_label.setText(R.string.entropy_label)
        }
    }

    /**
     * The listener is detached while selecting, so a programmatic select never reaches
     * onTabSelected and never writes the threshold again. It is put back only when the tabs are
     * enabled, that is with root.
     */
    internal fun selectTabSilently(value: Int) {
        // The profile's ordinal doubles as its tab index, because setupUI adds the tabs in
        // declaration order.
        val profile = ThresholdManager.Profile.getProfileFromValue(value)
        this@MainActivity.tablayout_threshold.setOnTabSelectedListener(null)
        this@MainActivity.tablayout_threshold.getTabAt(profile.ordinal)?.select()
        if (this@MainActivity.tablayout_threshold.isEnabled) {
            this@MainActivity.tablayout_threshold.setOnTabSelectedListener(this@MainActivity)
        }
    }

    internal fun setupUI(hasRoot: Boolean) {
        this@MainActivity.textview_checking_root.visibility = View.GONE
        // The tabs are shown even without root, so the current profile is still visible, but the
        // listener is left off and choosing a tab writes nothing.
        this@MainActivity.tablayout_threshold.visibility = View.VISIBLE

        for (profile in ThresholdManager.Profile.values()) {
            this@MainActivity.tablayout_threshold.addTab(
                    this@MainActivity.tablayout_threshold.newTab().setText(profile.resId))
        }

        if (hasRoot) {
            this@MainActivity.tablayout_threshold.setOnTabSelectedListener(this@MainActivity)
            this@MainActivity.tablayout_threshold.isEnabled = true
            this@MainActivity.textview_advice_subtitle.visibility = View.VISIBLE
        } else {
            this@MainActivity.textview_no_root.visibility = View.VISIBLE
            this@MainActivity.textview_advice_subtitle.visibility = View.GONE
        }
        // The threshold is read in both branches, so a user without root still sees the active
        // profile selected.
        ThresholdManager.requestThresholdValue(object : OnCommandFinishedListener<String> {
            override fun onCommandError(error: String) {
                Log.e(TAG, "error requestThresholdValue(): $error")
            }

            override fun onCommandFinished(output: String) {
                initCurrentThreshold(output)
            }
        })
    }

    internal fun initCurrentThreshold(thresholdValue: String) {
        this@MainActivity.textview_threshold_label.setText(R.string.threshold_label)
        // Output that is not a number falls back to 0, which getProfileFromValue then maps to a
        // profile.
        currentThresholdValue = try {
            Integer.valueOf(thresholdValue)
        } catch (e: NumberFormatException) {
            Log.e(TAG, "error initCurrentThreshold()", e)
            0
        }
        // Selected silently, so displaying the value read from the system does not write it back.
        selectTabSilently(currentThresholdValue)
    }

    companion object {

        /**
         * One second, used both as the initial delay and as the gap between reads.
         */
        internal val DEFAULT_ENTROPY_UPDATE_INTERVAL = 1L
        internal val DEFAULT_ENTROPY_UPDATE_INTERVAL_UNIT = TimeUnit.SECONDS

        internal val ENTROPY_PATH = "/proc/sys/kernel/random/entropy_avail"
    }
}
