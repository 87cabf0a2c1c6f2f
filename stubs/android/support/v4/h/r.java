/*
 * Stand-in for the support library's simple array map, under the shortened name that the bundled
 * Play services pieces use. The served support library keeps these fields package-private under
 * other names, while ArraySet (com.google.android.gms.common.b.a_2) copies them directly.
 */
package android.support.v4.h;

import java.util.Arrays;
import java.util.Objects;

public class r {
    /** The keys' hashes, one slot per entry. */
    public int[] f;
    /** Key and value, two slots per entry. */
    public Object[] g;
    /** The count of entries. */
    public int h;

    public r() {
        this(0);
    }

    public r(int capacity) {
        f = new int[capacity];
        g = new Object[capacity << 1];
    }

    /** Grows to hold that many entries. */
    public void a(int capacity) {
        if (f.length < capacity) {
            f = Arrays.copyOf(f, capacity);
            g = Arrays.copyOf(g, capacity << 1);
        }
    }

    /** Key at the index. */
    public Object b(int index) {
        return g[index << 1];
    }

    /** Value at the index. */
    public Object c(int index) {
        return g[(index << 1) + 1];
    }

    int indexOf(Object key) {
        int hash = Objects.hashCode(key);
        for (int index = 0; index < h; index++) {
            if (f[index] == hash && Objects.equals(key, g[index << 1])) {
                return index;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object old = g[(index << 1) + 1];
            g[(index << 1) + 1] = value;
            return old;
        }
        a(Math.max(4, h == f.length ? h << 1 : h));
        f[h] = Objects.hashCode(key);
        g[h << 1] = key;
        g[(h << 1) + 1] = value;
        h++;
        return null;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public Object remove(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : removeAt(index);
    }

    Object removeAt(int index) {
        Object old = g[(index << 1) + 1];
        h--;
        System.arraycopy(f, index + 1, f, index, h - index);
        System.arraycopy(g, (index + 1) << 1, g, index << 1, (h - index) << 1);
        g[h << 1] = null;
        g[(h << 1) + 1] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(g, null);
        h = 0;
    }

    public int size() {
        return h;
    }
}
