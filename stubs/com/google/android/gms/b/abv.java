/*
 * Stand-in for a Play services setting, under its shortened name (not served by any registry).
 * This host has no Play services settings provider, so a setting reads as its default.
 */
package com.google.android.gms.b;

public final class abv<T> {
    private final String key;
    private final T defaultValue;

    private abv(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** Registers a setting under the key. */
    public static <T> abv<T> a(String key, T defaultValue) {
        return new abv<>(key, defaultValue);
    }

    /** Reads the setting. */
    public T b() {
        return defaultValue;
    }
}
