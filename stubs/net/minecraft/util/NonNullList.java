// Stand-in for the game's fixed-size list that never holds null.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;
    private final E fill;

    /**
     * The game rejects a null fill; this stub accepts it, and get returns null.
     */
    private NonNullList(int size, E fill) { items = new Object[size]; Arrays.fill(items, fill); this.fill = fill; }
    /** withSize */
    public static <E> NonNullList<E> func_191197_a(int size, E fill) { return new NonNullList<E>(size, fill); }
    @SuppressWarnings("unchecked") @Override public E get(int i) { return (E) items[i]; }
    @Override public E set(int i, E value) { if (value == null) throw new NullPointerException(); E old = get(i); items[i] = value; return old; }
    @Override public int size() { return items.length; }
    @Override public void clear() { Arrays.fill(items, fill); }
}
