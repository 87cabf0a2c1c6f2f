/*
 * Stand-in for the Play services settings that ConnectionTracker (a_2) reads, under their
 * shortened names (not served by any registry): four comma-separated lists, none set, and a
 * time-out in milliseconds.
 */
package com.google.android.gms.common.a;

import com.google.android.gms.b.abv;

public final class c_2 {
    public static abv<String> b = abv.a("gms:common:stats:connections:b", null);
    public static abv<String> c = abv.a("gms:common:stats:connections:c", null);
    public static abv<String> d_3 = abv.a("gms:common:stats:connections:d", null);
    public static abv<String> e = abv.a("gms:common:stats:connections:e", null);
    public static abv<Long> f = abv.a("gms:common:stats:connections:time_out_duration", 60000L);
}
