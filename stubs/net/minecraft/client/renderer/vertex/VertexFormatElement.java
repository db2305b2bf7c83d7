// Stand-in for Minecraft 1.12.2: one element of a vertex format.
package net.minecraft.client.renderer.vertex;

public class VertexFormatElement {
    public final int index, count;
    public final EnumType type;
    public final EnumUsage usage;

    public VertexFormatElement(int index, EnumType type, EnumUsage usage, int count) {
        this.index = index;
        this.type = type;
        this.usage = usage;
        this.count = count;
    }

    public int func_177368_f() { return type.size * count; }

    /**
     * The game also has USHORT, INT and UINT types and more usages.
     */
    public enum EnumType {
        FLOAT(4), UBYTE(1), BYTE(1), SHORT(2);
        final int size;
        EnumType(int size) { this.size = size; }
    }

    public enum EnumUsage { POSITION, NORMAL, COLOR, UV, PADDING }
}
