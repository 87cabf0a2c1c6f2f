/*
 * Checks, under Robolectric, three bundled Play services pieces. It covers the connection
 * tracker's shared instance and its bind and unbind calls as the application's shadow records
 * them, the set class a_2's add, remove, iteration and bulk-add rules, and the values two stats
 * flags read. The only state the tests share is the no-op connection field, which the tracker gets
 * both to bind and to unbind.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import com.google.android.gms.common.b.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    /**
     * Its callbacks do nothing; the tests only pass it to the tracker and look for it in the
     * shadow's list of unbound connections.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Test
    public void connectionTrackerBindsRefusesStoppedPackagesAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        // a() with no arguments is expected to hand back one shared tracker, so a second call must
        // return the very same object.
        com.google.android.gms.common.a.a_2 tracker = com.google.android.gms.common.a.a_2.a();
        assertSame(tracker, com.google.android.gms.common.a.a_2.a());

        Intent running = new Intent().setComponent(new ComponentName("org.example.running", "org.example.Service"));
        // Binding a package that is not marked stopped succeeds, and the shadow records the intent
        // as the next started service.
        assertTrue(com.google.android.gms.common.a.a_2.a(app, running, connection));
        assertEquals(running, shadowOf(app).getNextStartedService());

        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "org.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        // FLAG_STOPPED on the installed package makes the tracker refuse: binding returns false
        // and no intent is recorded, so the next read of the queue is null.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        Intent refused = new Intent().setComponent(new ComponentName(stopped.packageName, "org.example.Service"));
        assertFalse(com.google.android.gms.common.a.a_2.a(app, refused, connection));
        assertEquals(null, shadowOf(app).getNextStartedService());

        // The two-argument a() unbinds, after which the shadow lists exactly this one connection
        // as unbound.
        com.google.android.gms.common.a.a_2.a(app, connection);
        assertEquals(Arrays.asList(connection), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void arraySetAddsRemovesIteratesAndClears() {
        a_2 set = new a_2();
        assertTrue(set.add("a"));
        assertTrue(set.add("b"));
        // A duplicate add returns false and keeps one copy; removing an element that is already
        // gone likewise returns false.
        assertFalse(set.add("a"));
        assertTrue(set.contains("b"));
        assertTrue(set.remove("a"));
        assertFalse(set.remove("a"));
        assertEquals(Arrays.asList("b"), new ArrayList<>(set));

        set.addAll(Arrays.asList("c", "d"));
        // The iterator's first element must be b, the one added before c and d, since after it is
        // removed only c and d may remain; comparing as a HashSet leaves their order open.
        Iterator iterator = set.iterator();
        iterator.next();
        iterator.remove();
        assertEquals(new HashSet<>(Arrays.asList("c", "d")), new HashSet<>(set));

        set.clear();
        assertTrue(set.isEmpty());
        assertFalse(set.contains("c"));
    }

    @Test
    public void arraySetAddAllCopiesIntoAnEmptySetAndMergesIntoAFullOne() {
        a_2 source = new a_2(Arrays.asList("a", "b", "c"));

        a_2 empty = new a_2();
        // addAll into an empty set must return true and yield a set equal to the source, which can
        // still find c and take a new element afterwards.
        assertTrue(empty.addAll(source));
        assertEquals(source, empty);
        assertTrue(empty.contains("c"));
        assertTrue(empty.add("d"));

        a_2 full = new a_2(Arrays.asList("c", "x"));
        // Merging into a set that already holds c adds only a and b, giving four elements; merging
        // the same source again adds nothing and returns false.
        assertTrue(full.addAll(source));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "x")), full);
        assertFalse(full.addAll(source));
        assertEquals(4, full.size());
    }

    @Test
    public void statsFlagsReadTheirDefault() {
        // Both flags are read through b() with no setup beforehand, and each must yield 100.
        assertEquals(100, com.google.android.gms.common.a.b_2.a.b());
        assertEquals(100, com.google.android.gms.common.a.b_2.b.b());
    }
}
