// Stand-in for Minecraft 1.12.2: vertex layout with element offsets.
package net.minecraft.client.renderer.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexFormat {
    private final List<VertexFormatElement> elements = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>(), uvs = new ArrayList<>();
    private int next, color = -1;

    /**
     * A second position element is added here; the game warns and ignores it.
     */
    public VertexFormat func_181721_a(VertexFormatElement e) {
        if (e.usage == VertexFormatElement.EnumUsage.COLOR) color = next;
        if (e.usage == VertexFormatElement.EnumUsage.UV) uvs.add(next);
        elements.add(e);
        offsets.add(next);
        next += e.func_177368_f();
        return this;
    }

    public boolean func_177346_d() { return color >= 0; }
    public int func_177340_e() { return color; }
    public boolean func_177347_a(int id) { return uvs.size() > id; }
    public int func_177344_b(int id) { return uvs.get(id); }
    public int func_177338_f() { return next; }
    public int func_177342_c(int i) { return offsets.get(i); }
    public int func_177345_h() { return elements.size(); }
    public VertexFormatElement func_177348_c(int i) { return elements.get(i); }
}
