// Stand-in for Minecraft 1.12.2: a world holding block states and tile entities by position.
package net.minecraft.world;

import com.sumirelabs.pulsar.light.WorldLightManager;
import com.sumirelabs.pulsar.world.PulsarWorld;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World implements IBlockAccess, PulsarWorld {
    public final boolean field_72995_K;
    final Map<BlockPos, IBlockState> states = new HashMap<>();
    final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    public final List<SPacketUpdateTileEntity> sentPackets = new ArrayList<>();
    Object lightManager;

    public World(boolean isRemote) { field_72995_K = isRemote; }

    public IBlockState func_180495_p(BlockPos p) { IBlockState s = states.get(p); return s != null ? s : Blocks.field_150350_a.func_176223_P(); }
    public TileEntity func_175625_s(BlockPos p) { return tiles.get(p); }
    public boolean func_175623_d(BlockPos p) { return func_180495_p(p).func_177230_c() == Blocks.field_150350_a; }

    public int func_175626_b(BlockPos p, int lightValue) {
        IBlockState s = func_180495_p(p);
        Block b = s.func_177230_c();
        // Sky light is 15 unless the block itself is an opaque full cube, and block light is only
        // the block's own; the game reads stored light instead.
        return (b.func_149662_c(s) && s.func_185917_h() ? 0 : 15) << 20 | Math.max(lightValue, b.getLightValue(s, this, p)) << 4;
    }

    public boolean func_180501_a(BlockPos p, IBlockState s, int flags) {
        p = new BlockPos(p);
        IBlockState old = func_180495_p(p);
        if (old == s) return false;
        states.put(p, s);
        Block b = s.func_177230_c();
        if (old.func_177230_c() != b) tiles.remove(p);
        if (b.hasTileEntity(s) && tiles.get(p) == null) func_175690_a(p, b.createTileEntity(this, s));
        if ((flags & 2) != 0) func_184138_a(p, old, s, flags);
        return true;
    }

    public void func_175690_a(BlockPos p, TileEntity t) {
        t.func_145834_a(this);
        t.func_174878_a(p);
        tiles.put(new BlockPos(p), t);
    }

    public void func_184138_a(BlockPos p, IBlockState old, IBlockState s, int flags) {
        TileEntity t = tiles.get(p);
        // The game notifies its listeners; this only records the tile entity's packet, on the
        // server side.
        SPacketUpdateTileEntity k = t == null || field_72995_K ? null : t.func_189518_D_();
        if (k != null) sentPackets.add(k);
    }

    // Re-rendering is the client's chunk builder's work; RenderChunk rebuilds on demand.
    public void func_175704_b(BlockPos from, BlockPos to) {}
    public Object pulsar$getLightManager() { return lightManager != null ? lightManager : (lightManager = new WorldLightManager(this)); }
}
