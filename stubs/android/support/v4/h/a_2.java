/*
 * Stand-in for the support library's array map, under the shortened name that the bundled Play
 * services pieces use: the simple array map (r) with a live key set.
 */
package android.support.v4.h;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class a_2 extends r {
    public a_2() {
    }

    public a_2(int capacity) {
        super(capacity);
    }

    /** A live view of the keys; removing through its iterator removes the entry. */
    public Set keySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return h;
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    private int next;
                    private boolean removable;

                    @Override
                    public boolean hasNext() {
                        return next < h;
                    }

                    @Override
                    public Object next() {
                        if (next >= h) {
                            throw new NoSuchElementException();
                        }
                        removable = true;
                        return b(next++);
                    }

                    @Override
                    public void remove() {
                        if (!removable) {
                            throw new IllegalStateException();
                        }
                        removeAt(--next);
                        removable = false;
                    }
                };
            }
        };
    }
}
