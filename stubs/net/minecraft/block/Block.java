// Stand-in for Minecraft 1.12.2: a block type (with the Forge additions).
package net.minecraft.block;

import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.*;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Block {
    final Material mat;
    final BlockStateContainer bsc;
    IBlockState def;
    ResourceLocation name;
    String unloc, tool;
    int light, level = -1;

    public Block(Material m) { mat = m; bsc = func_180661_e(); def = bsc.func_177621_b(); }
    public Block setRegistryName(String d, String p) { name = new ResourceLocation(d, p); return this; }
    public ResourceLocation getRegistryName() { return name; }
    public Block func_149663_c(String n) { unloc = n; return this; }
    public String func_149739_a() { return "tile." + unloc; }
    public String func_149732_F() { return I18n.func_74838_a(func_149739_a() + ".name"); }
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public BlockStateContainer func_176194_O() { return bsc; }
    public IBlockState func_176223_P() { return def; }
    public IBlockState func_176203_a(int meta) { return def; }
    /**
     * Always 0; the real method throws IllegalArgumentException for a block whose state has
     * properties.
     */
    public int func_176201_c(IBlockState s) { return 0; }
    public Material func_149688_o(IBlockState s) { return mat; }
    /**
     * Always false and null, even for an ITileEntityProvider, which the real Forge methods detect.
     */
    public boolean hasTileEntity(IBlockState s) { return false; }
    public TileEntity createTileEntity(World w, IBlockState s) { return null; }
    public AxisAlignedBB func_185496_a(IBlockState s, IBlockAccess w, BlockPos p) { return AxisAlignedBB.field_185505_j; }

    /**
     * Tests the bounding box, where the real method uses the state's collision box.
     */
    public void func_185477_a(IBlockState s, World w, BlockPos p, AxisAlignedBB box, List<AxisAlignedBB> out, Entity e, boolean actual) {
        AxisAlignedBB b = func_185496_a(s, w, p).func_186670_a(p);
        if (b.func_72326_a(box)) out.add(b);
    }

    public PathNodeType getAiPathNodeType(IBlockState s, IBlockAccess w, BlockPos p) { return null; }
    /**
     * Ignores its arguments and damage; the real one uses getItem, with damageDropped as metadata.
     */
    public ItemStack getPickBlock(IBlockState s, RayTraceResult r, World w, BlockPos p, EntityPlayer pl) { return new ItemStack(this); }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean canRenderInLayer(IBlockState s, BlockRenderLayer l) { return l == func_180664_k(); }
    public EnumBlockRenderType func_149645_b(IBlockState s) { return EnumBlockRenderType.MODEL; }
    public boolean func_149662_c(IBlockState s) { return true; }
    public boolean func_149686_d(IBlockState s) { return true; }
    public float func_185485_f(IBlockState s) { return func_149686_d(s) ? 0.2F : 1; }
    public Block func_149715_a(float f) { light = (int) (15 * f); return this; }
    public int func_149750_m(IBlockState s) { return light; }
    public int getLightValue(IBlockState s, IBlockAccess w, BlockPos p) { return s.func_185906_d(); }
    public IBlockState getExtendedState(IBlockState s, IBlockAccess w, BlockPos p) { return s; }

    public IBlockState getStateForPlacement(World w, BlockPos p, EnumFacing f, float x, float y, float z, int meta, EntityLivingBase e, EnumHand h) {
        return func_176203_a(meta);
    }

    public void setHarvestLevel(String t, int l) { tool = t; level = l; }
    public String getHarvestTool(IBlockState s) { return tool; }
    public int getHarvestLevel(IBlockState s) { return level; }
    public static Block func_149684_b(String n) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(n)); }
    public static int func_149682_b(Block b) { return ForgeRegistries.BLOCKS.getID(b); }
    public static int func_176210_f(IBlockState s) { return func_149682_b(s.func_177230_c()) + (s.func_177230_c().func_176201_c(s) << 12); }
}
