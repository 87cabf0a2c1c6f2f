/*
 * A Set kept in a map where each element is stored as both key and value, so the membership and
 * removal operations all delegate to key lookups. addAll takes a direct copy path when the source
 * is another instance of this class.
 */
package com.google.android.gms.common.b;

import android.support.v4.h.r;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class a_2 extends AbstractSet {
    private final android.support.v4.h.a_2 a;

    public a_2() {
        this.a = new android.support.v4.h.a_2();
    }

    private a_2(int size) {
        this.a = new android.support.v4.h.a_2(size);
    }

    public a_2(Collection collection) {
        // The map is presized to the source's size before the elements are added.
        this(collection.size());
        addAll(collection);
    }

    // Copies all entries of the other set's map into this one's.
    private boolean a(a_2 other) {
        int size = size();
        r map = this.a;
        r otherMap = other.a;
        int count = otherMap.h;
        map.a(map.h + count);
        // With this map's h at zero, the other's f and g arrays are copied in bulk, g at twice the
        // count (3 entries copy 3 and 6 slots). Otherwise each index is put one at a time.
        if (map.h == 0) {
            if (count > 0) {
                System.arraycopy(otherMap.f, 0, map.f, 0, count);
                System.arraycopy(otherMap.g, 0, map.g, 0, count << 1);
                map.h = count;
            }
        } else {
            for (int index = 0; index < count; index++) {
                map.put(otherMap.b(index), otherMap.c(index));
            }
        }
        // Returns true only if the set grew, so copying entries that are already present returns
        // false.
        return size() > size;
    }

    @Override
    public final boolean add(Object obj) {
        // A duplicate returns false and leaves the stored element unchanged.
        if (this.a.containsKey(obj)) {
            return false;
        }
        this.a.put(obj, obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (!(collection instanceof a_2)) {
            return super.addAll(collection);
        }
        return a((a_2) collection);
    }

    @Override
    public final void clear() {
        this.a.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.a.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return this.a.keySet().iterator();
    }

    @Override
    public final boolean remove(Object obj) {
        // Returns false for an element that is absent, so callers can tell whether anything was
        // removed.
        if (!this.a.containsKey(obj)) {
            return false;
        }
        this.a.remove(obj);
        return true;
    }

    @Override
    public final int size() {
        return this.a.size();
    }
}
