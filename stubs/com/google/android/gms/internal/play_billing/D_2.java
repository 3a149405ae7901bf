// Stand-in for Play Billing's bundled ImmutableList (play_billing internals, not on Maven Central).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class D_2<E> extends AbstractList<E> {
    public static final A_2 e = new A_2();

    final Object[] items;

    D_2(Object[] items) {
        this.items = items;
    }

    // copyOf
    public static D_2 l(Collection c) {
        return c.isEmpty() ? T_2.s : new D_2(c.toArray());
    }

    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
