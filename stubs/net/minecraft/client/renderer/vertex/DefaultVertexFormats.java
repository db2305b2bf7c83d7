// Stand-in for Minecraft 1.12.2: the standard vertex formats.
package net.minecraft.client.renderer.vertex;

import static net.minecraft.client.renderer.vertex.VertexFormatElement.EnumType.*;
import static net.minecraft.client.renderer.vertex.VertexFormatElement.EnumUsage.*;

/**
 * Only the BLOCK and ITEM formats; the game defines many more, such as POSITION_TEX.
 */
public class DefaultVertexFormats {
    private static final VertexFormatElement POS = new VertexFormatElement(0, FLOAT, POSITION, 3),
            COL = new VertexFormatElement(0, UBYTE, COLOR, 4), TEX = new VertexFormatElement(0, FLOAT, UV, 2);
    public static final VertexFormat field_176600_a = new VertexFormat().func_181721_a(POS).func_181721_a(COL)
            .func_181721_a(TEX).func_181721_a(new VertexFormatElement(1, SHORT, UV, 2));
    public static final VertexFormat field_176599_b = new VertexFormat().func_181721_a(POS).func_181721_a(COL)
            .func_181721_a(TEX).func_181721_a(new VertexFormatElement(0, BYTE, NORMAL, 3))
            .func_181721_a(new VertexFormatElement(0, BYTE, PADDING, 1));
}
