// Stand-in for Minecraft 1.12.2: a block's properties and its states (one object each).
package net.minecraft.block.state;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    final Block block;
    final Map<String, IProperty<?>> props = new HashMap<>();
    protected final Map<V, IBlockState> table = new HashMap<>();
    final ImmutableList<IBlockState> states;

    /**
     * Properties keep argument order; the real container sorts them by name, so its states list in
     * another order.
     */
    public BlockStateContainer(Block block, IProperty<?>... ps) {
        this.block = block;
        List<V> vs = Collections.singletonList(new V());
        for (IProperty<?> p : ps) {
            props.put(p.func_177701_a(), p);
            List<V> next = new ArrayList<>();
            for (V m : vs) for (Comparable<?> c : p.func_177700_c()) next.add(m.with(p, c));
            vs = next;
        }
        ImmutableList.Builder<IBlockState> b = ImmutableList.builder();
        for (V m : vs) b.add(table.computeIfAbsent(m, this::createState));
        states = b.build();
    }

    public IBlockState func_177621_b() { return states.get(0); }
    public ImmutableList<IBlockState> func_177619_a() { return states; }
    public IProperty<?> func_185920_a(String name) { return props.get(name); }

    protected IBlockState createState(V v) { return new State(v); }

    protected static class V extends HashMap<IProperty<?>, Comparable<?>> {
        V with(IProperty<?> p, Comparable<?> c) { V v = new V(); v.putAll(this); v.put(p, c); return v; }
    }

    protected class State implements IBlockState {
        protected final V v;

        protected State(V v) { this.v = v; }
        public Block func_177230_c() { return block; }
        /**
         * A property the block lacks gives null here; the real state throws
         * IllegalArgumentException.
         */
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> p) { return p.func_177699_b().cast(v.get(p)); }

        public <T extends Comparable<T>, W extends T> IBlockState func_177226_a(IProperty<T> p, W w) {
            IBlockState s = table.get(v.with(p, w));
            if (s == null) throw new IllegalArgumentException(p + "=" + w);
            return s;
        }
    }
}
