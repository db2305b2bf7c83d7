/*
 * Checks shape item texts: the creative listing of the shape item, display names "shape: base
 * block", tooltip lines with gray description and base name, the creative tab's icon stack, and
 * the fallbacks for an unknown shape id or a base block that does not exist.
 */
package com.dorvalix.architecture;

import static org.junit.Assert.*;

import com.dorvalix.architecture.common.ArchitectureContent;
import com.dorvalix.architecture.common.ArchitectureMod;
import com.dorvalix.architecture.common.shape.EnumShape;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ItemTextsTest {
    private static final String GRAY = "\u00a77";

    /**
     * Builds a shape stack carrying an int "Shape" and a string "BaseName" tag, then asks for its
     * tooltip with no player and null flags.
     */
    private static List<String> tooltip(int id, String base) {
        ItemStack s = new ItemStack(ArchitectureMod.CONTENT.itemShape);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("Shape", id);
        tag.func_74778_a("BaseName", base);
        s.func_77982_d(tag);
        return s.func_82840_a(null, null);
    }

    @Test
    public void shapeItemsAndTheirTexts() {
        List<ItemStack> listed = Main.creativeStacks(ArchitectureMod.CONTENT.itemShape);
        // The listing skips cladding shapes and follows enum order, so entry n matches the n-th
        // non-cladding shape; the count shows exactly one shape is cladding.
        assertEquals(EnumShape.values().length - 1, listed.size());
        int n = 0;
        for (EnumShape s : EnumShape.values()) {
            if (s.isCladding()) continue;
            ItemStack st = listed.get(n++);
            assertEquals(s.id, st.func_77978_p().func_74762_e("Shape"));
            assertEquals(s.getLocalizedShapeName() + ": Oak Wood Planks", st.func_82833_r());
        }
        // Roof Tile adds a description line, while Double Siding goes straight from name to base
        // block.
        assertEquals(Arrays.asList("Roof Tile", GRAY + "A sloping roof section", GRAY + "Oak Wood Planks"),
                listed.get(0).func_82840_a(null, null));
        assertEquals(Arrays.asList("Double Siding", GRAY + "Oak Wood Planks"), tooltip(EnumShape.DOUBLE_SIDING.id, "minecraft:planks"));
        ItemStack def = ArchitectureContent.SHAPE_TAB.func_78016_d();
        // The tab icon is shape 0 on oak planks, the same as the first listed stack.
        assertEquals(0, def.func_77978_p().func_74762_e("Shape"));
        assertEquals("Roof Tile: Oak Wood Planks", def.func_82833_r());
    }

    @Test
    public void unknownShapeIdAndMissingBaseBlock() {
        // Id 99 falls back to "Shape (99)"; for an unknown base block no base line is shown, only
        // the shape's description.
        assertEquals(Arrays.asList("Shape (99)", GRAY + "Stone"), tooltip(99, "minecraft:stone"));
        assertEquals(Arrays.asList("Fence", GRAY + "Joins fences and solid blocks beside it"), tooltip(EnumShape.FENCE.id, "nosuch:block"));
    }
}
