/*
 * Wraps binding and unbinding of Android services for callers. Binding is refused when the target
 * component's package is in the stopped state; otherwise it calls bindService and, on success,
 * computes the connection key. Unbinding always calls unbindService first and then computes the
 * key. A single instance is created lazily under a lock, and its constructor fills four lists from
 * comma-separated strings unless b() matches d.b.
 */
package com.google.android.gms.common.a;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class a_2 {
    private static Integer h = null;
    private static a_2 b = null;
    private static final Object a = new Object();
    private final List f;
    private final List e;
    private e i;
    private final List d_3;
    private final List c;
    private e g;

    private a_2() {
        String str;
        // When b() equals d.b, all four lists become empty and g and i are left null.
        if (d.b == b()) {
            this.c = Collections.EMPTY_LIST;
            this.d_3 = Collections.EMPTY_LIST;
            this.e = Collections.EMPTY_LIST;
            this.f = Collections.EMPTY_LIST;
            return;
        }
        str = c_2.b.b();
        // A null string gives an empty list; "x,y" gives ["x", "y"] as a fixed-size list, so later
        // add or remove calls on it would throw.
        this.c = str == null ? Collections.EMPTY_LIST : Arrays.asList(str.split(","));
        str = c_2.c.b();
        this.d_3 = str == null ? Collections.EMPTY_LIST : Arrays.asList(str.split(","));
        str = c_2.d_3.b();
        this.e = str == null ? Collections.EMPTY_LIST : Arrays.asList(str.split(","));
        str = c_2.e.b();
        this.f = str == null ? Collections.EMPTY_LIST : Arrays.asList(str.split(","));
        // g and i are two separate e instances built from the same c_2.f value.
        this.g = new e(c_2.f.b());
        this.i = new e(c_2.f.b());
    }

    @SuppressLint("UntrackedBindService")
    public static void a(Context context, ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
        a(serviceConnection);
    }

    public static boolean a(Context context, Intent intent, ServiceConnection serviceConnection) {
        return a(context, intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @SuppressLint("UntrackedBindService")
    public static boolean a(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        boolean bound;
        ComponentName component = intent.getComponent();
        // A null component (an implicit intent) skips the stopped-package check and goes straight
        // to bindService.
        if (component == null ? false : com.google.android.gms.common.b.b_2.a(context, component.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            bound = false;
        } else {
            bound = context.bindService(intent, serviceConnection, flags);
            // The key is computed only when bindService reports success.
            if (bound) {
                a(serviceConnection);
            }
        }
        return bound;
    }

    // Key made of the process id and the connection's identity hash.
    public static String a(ServiceConnection serviceConnection) {
        // The pid fills the upper 32 bits and the hash the lower ones, e.g. pid 2 and hash 5 give
        // 2 << 32 | 5 = 8589934597.
        return String.valueOf((((long) Process.myPid()) << 32) | ((long) System.identityHashCode(serviceConnection)));
    }

    public static a_2 a() {
        // The lock makes sure that concurrent first callers construct only one instance.
        synchronized (a) {
            if (b == null) {
                b = new a_2();
            }
        }
        return b;
    }

    private static int b() {
        // The value is computed on the first call and reused on every later call.
        if (h == null) {
            try {
                h = d.b;
            } catch (SecurityException e) {
                h = d.b;
            }
        }
        return h;
    }
}
