/*
 * Stand-in for a Play services setting, under its shortened name (not served by any registry).
 * This host has no Play services settings provider, so a setting reads as its default.
 */
package com.google.android.gms.b;

public final class abv<T> {
    private final T defaultValue;

    private abv(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** A setting under the key; with no settings provider, only its default is kept. */
    public static <T> abv<T> a(String key, T defaultValue) {
        return new abv<>(defaultValue);
    }

    /** Reads the setting. */
    public T b() {
        return defaultValue;
    }
}
