/*
 * Stand-in for the analytics library that MainActivity logs through, under its shortened name
 * (not served by any registry): each event goes to the Android log.
 */
package com.a.a.a;

import android.util.Log;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The shared instance. */
    public static a_2 c() {
        return INSTANCE;
    }

    /** Records the event. */
    public void a(s event) {
        Log.i("Analytics", event.toString());
    }
}
