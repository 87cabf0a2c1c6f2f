/*
 * Holds a long, an int and an r. The no-argument form sets 60000 and 10 and passes 10 to r's
 * constructor. The other form takes the long and sets 1024.
 */
package com.google.android.gms.common.a;

import android.support.v4.h.r;

public final class e {
    private final int b;
    private final r c;
    private final long a;

    public e() {
        this.a = 60000L;
        this.b = 10;
        this.c = new r(this.b);
    }


    public e(long timeoutMillis) {
        this.a = timeoutMillis;
        this.b = 1024;
        this.c = new r();
    }
}
