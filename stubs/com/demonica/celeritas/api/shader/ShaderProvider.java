// Stand-in for Demonica: the shader pack's block-state ids from a plain table.
package com.demonica.celeritas.api.shader;

import java.util.*;
import net.minecraft.block.Block;

public class ShaderProvider {
    public final Map<List<Object>, Integer> ids = new HashMap<>();
    public void define(Block block, int meta, int id) { ids.put(Arrays.asList(block, meta), id); }

    /** The pack's id for block and meta; 0 when unknown. */
    public int getBlockStateId(Block block, int meta) {
        Integer id = ids.get(Arrays.asList(block, meta));
        return id == null ? 0 : id;
    }
}
