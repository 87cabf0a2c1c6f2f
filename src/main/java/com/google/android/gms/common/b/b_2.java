/*
 * Reports whether an installed package's application is flagged as stopped.
 */
package com.google.android.gms.common.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class b_2 {
    // Whether the package's application is in the stopped state.
    public static boolean a(Context context, String packageName) {
        try {
            // getApplicationInfo is called with flags 0, and only FLAG_STOPPED is tested in the
            // returned flags.
            return (context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as not stopped, so the binding code above goes on to call
            // bindService.
            return false;
        }
    }
}
