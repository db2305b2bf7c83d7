// Stand-in for Minecraft 1.12.2: what a block is made of.
package net.minecraft.block.material;

/**
 * Keeps only the tool flag of the real class.
 */
public class Material {
    public static final Material field_151579_a = new Material(true), field_151575_d = new Material(true), field_151576_e = new Material(false),
            field_151573_f = new Material(false), field_151592_s = new Material(true);
    final boolean toolNotRequired;

    Material(boolean t) { toolNotRequired = t; }
    public boolean func_76229_l() { return toolNotRequired; }
}
