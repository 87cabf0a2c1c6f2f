/*
 * Stores a single threshold as a string in a private preferences file and reads it back as an int.
 * Writes go through EnqueuedRunnableExecutor under WRITE_THRESHOLD_PREFERENCE, so a newer write
 * cancels an earlier one that has not yet run. setThresholdSync does the actual write on the
 * calling thread.
 */
package com.telvizo.sef.utils;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesManager {
    private static String PREFS;
    private static String PREF_RWT_FIXED;
    private static SharedPreferences preferences;
    public static PreferencesManager INSTANCE;

    static {
        new PreferencesManager();
    }

    private PreferencesManager() {
        INSTANCE = this;
        PREFS = "def_values";
        PREF_RWT_FIXED = "rwt_fixed";

    }

    private final SharedPreferences getPrefs(Context context) {
        // The instance is cached from the first Context passed in, and later contexts only reuse
        // it.
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwNpe();
        }
        return sharedPreferences;
    }

    public static final int getThreshold(final Context context) {
        SharedPreferences prefs = INSTANCE.getPrefs(context);
        // A missing value gives -1. A stored string that is not a number makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(prefs.getString(PREF_RWT_FIXED, "-1"));
    }

    public static final void setThreshold(final Context context, final String threshold) {
        // The write runs asynchronously, so a getThreshold call made right after this can still
        // return the old value.
        EnqueuedRunnableExecutor.INSTANCE.enqueueRunnable(new Runnable() {
            public void run() {
                PreferencesManager.INSTANCE.setThresholdSync(context, threshold);
            }
        }, RunnableType.WRITE_THRESHOLD_PREFERENCE);
    }

    public final void setThresholdSync(Context context, String threshold) {

        SharedPreferences.Editor edit = getPrefs(context).edit();

        edit.putString(PREF_RWT_FIXED, threshold);


        // commit writes to disk synchronously. When reached through setThreshold, this happens on
        // the executor thread.
        edit.commit();
    }
}
