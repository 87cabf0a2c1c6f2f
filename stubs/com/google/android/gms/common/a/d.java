/*
 * Stand-in for the Play services stats constants, under their shortened name (not served by any
 * registry): b is the value that ConnectionTracker (a_2) compares its own with.
 */
package com.google.android.gms.common.a;

public final class d {
    public static final int b = 0;
}
