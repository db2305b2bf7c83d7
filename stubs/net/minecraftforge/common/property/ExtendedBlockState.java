// Stand-in for Forge: a state container whose states also carry unlisted property values.
package net.minecraftforge.common.property;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class ExtendedBlockState extends BlockStateContainer {
    /**
     * Here unlisted is dropped, so any property is accepted; Forge throws IllegalArgumentException
     * for one that is not declared.
     */
    public ExtendedBlockState(Block block, IProperty<?>[] listed, IUnlistedProperty<?>[] unlisted) { super(block, listed); }

    @Override
    protected IBlockState createState(V v) { return new Ext(v, Collections.emptyMap()); }

    class Ext extends State implements IExtendedBlockState {
        final Map<IUnlistedProperty<?>, Object> values;

        Ext(V v, Map<IUnlistedProperty<?>, Object> values) { super(v); this.values = values; }
        public <W> W getValue(IUnlistedProperty<W> p) { return p.getType().cast(values.get(p)); }

        public <W> IExtendedBlockState withProperty(IUnlistedProperty<W> p, W w) {
            Map<IUnlistedProperty<?>, Object> m = new HashMap<>(values);
            m.put(p, w);
            return new Ext(v, m);
        }
    }
}
