// Stand-in for Minecraft 1.12.2: a list that refuses nulls.
package net.minecraft.util;

import java.util.*;

/**
 * Set and remove are unsupported here, unlike the game's list.
 */
public class NonNullList<E> extends AbstractList<E> {
    final List<E> l = new ArrayList<>();

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(); }
    public E get(int i) { return l.get(i); }
    public int size() { return l.size(); }
    public void add(int i, E e) { l.add(i, Objects.requireNonNull(e)); }
}
