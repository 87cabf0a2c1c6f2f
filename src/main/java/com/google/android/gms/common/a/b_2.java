/*
 * Defines two integer settings under stats keys, each defaulting to 100 and built once when the
 * class loads.
 */
package com.google.android.gms.common.a;

import com.google.android.gms.b.abv;

public final class b_2 {
    public static abv b;
    public static abv a;

    static {
        a = abv.a("gms:common:stats:max_num_of_events", Integer.valueOf(100));
        b = abv.a("gms:common:stats:max_chunk_size", Integer.valueOf(100));
    }
}
