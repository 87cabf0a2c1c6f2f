package com.telvizo.sef.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.telvizo.sef.R
import com.telvizo.sef.utils.root.RootUtils
import com.telvizo.sef.utils.root.RootUtils.OnCommandFinishedListener

/**
 * Reads and writes the kernel's write-wakeup threshold through [RootUtils].
 */
object ThresholdManager {

    private const val THRESHOLD_PATH = "/proc/sys/kernel/random/write_wakeup_threshold"

    private val HANDLER = Handler(Looper.getMainLooper())

    /**
     * One tab each, in this order; [value] is the threshold in bits that the profile writes.
     */
    enum class Profile(val value: Int, val resId: Int) {
        DEFAULT(128, R.string.profile_default),
        LIGHT(256, R.string.profile_light),
        MODERATE(1024, R.string.profile_moderate),
        AGGRESSIVE(2048, R.string.profile_aggressive);

        companion object {
            /**
             * The profile with that value, else [DEFAULT].
             */
            fun getProfileFromValue(value: Int): Profile = values().firstOrNull { it.value == value } ?: DEFAULT
        }
    }

    fun requestThresholdValue(listener: OnCommandFinishedListener<String>) {
        RootUtils.runCommand("cat $THRESHOLD_PATH", false, listener)
    }

    /**
     * A newer value supersedes a pending older one. The listener, on the main thread, gets "true"
     * when the write went through, and onCommandError when it failed.
     */
    fun setThresholdValue(value: Int, runAsRoot: Boolean, listener: OnCommandFinishedListener<String>) {
        EnqueuedRunnableExecutor.INSTANCE.enqueueRunnable(Runnable {
            val written = writeThreshold(value, runAsRoot)
            HANDLER.post {
                if (written) listener.onCommandFinished("true") else listener.onCommandError("Could not write $value")
            }
        }, RunnableType.WRITE_THRESHOLD)
    }

    /**
     * Writes the stored threshold as root, if there is one, on the calling thread.
     */
    fun applySavedThresholdAndWait(context: Context) {
        val threshold = PreferencesManager.getThreshold(context)
        if (threshold != -1) {
            writeThreshold(threshold, true)
        }
    }

    private fun writeThreshold(value: Int, runAsRoot: Boolean): Boolean =
            RootUtils.runCommandSynchronously("echo $value > $THRESHOLD_PATH", runAsRoot) != null
}
