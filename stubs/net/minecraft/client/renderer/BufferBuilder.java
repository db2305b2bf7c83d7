// Stand-in for Minecraft 1.12.2: vertex buffer builder over a little-endian byte buffer.
package net.minecraft.client.renderer;

import com.demonica.celeritas.api.shader.vertex.BufferBuilderExtension;
import com.demonica.celeritas.api.shader.vertex.VanillaQuadContext;
import com.sumirelabs.pulsar.rgb.RgbBuffer;
import com.sumirelabs.pulsar.rgb.RgbDynamicVertices;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;

public class BufferBuilder implements RgbBuffer, RgbDynamicVertices, BufferBuilderExtension {
    private ByteBuffer buf;
    private VertexFormat format;
    private int count, index;
    private long generation;
    private VanillaQuadContext quadContext;

    public BufferBuilder(int capacity) {
        // A heap buffer in little-endian order, where the game allocates a direct buffer in native
        // order.
        buf = ByteBuffer.allocate(capacity * 4).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void grow(int size) {
        if (size <= buf.capacity()) return;
        ByteBuffer n = ByteBuffer.allocate(Math.max(size, buf.capacity() * 2)).order(ByteOrder.LITTLE_ENDIAN);
        buf.clear();
        n.put(buf).clear();
        buf = n;
    }

    // Byte index of the current element of the current vertex.
    private int at() { return count * format.func_177338_f() + format.func_177342_c(index); }

    private BufferBuilder next() {
        do index = (index + 1) % format.func_177345_h();
        while (format.func_177348_c(index).usage == VertexFormatElement.EnumUsage.PADDING);
        return this;
    }

    /**
     * The draw mode is ignored, and nothing stops a second begin while building; the game keeps
     * the mode and throws IllegalStateException when already building.
     */
    public void func_181668_a(int mode, VertexFormat format) {
        this.format = format;
        count = index = 0;
        generation++;
        buf.clear();
        grow(format.func_177338_f());
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        int i = at();
        buf.putFloat(i, (float) x).putFloat(i + 4, (float) y).putFloat(i + 8, (float) z);
        return next();
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        return func_181669_b((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }

    public BufferBuilder func_181669_b(int r, int g, int b, int a) {
        int i = at();
        buf.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b).put(i + 3, (byte) a);
        return next();
    }

    public BufferBuilder func_187315_a(double u, double v) {
        int i = at();
        buf.putFloat(i, (float) u).putFloat(i + 4, (float) v);
        return next();
    }

    // As the game: block light first, then sky light, as shorts or, in a byte element, as bytes.
    public BufferBuilder func_187314_a(int sky, int block) {
        int i = at();
        if (format.func_177348_c(index).type == VertexFormatElement.EnumType.SHORT) buf.putShort(i, (short) block).putShort(i + 2, (short) sky);
        else buf.put(i, (byte) block).put(i + 1, (byte) sky);
        return next();
    }

    public BufferBuilder func_181663_c(float x, float y, float z) {
        int i = at();
        buf.put(i, (byte) (x * 127)).put(i + 1, (byte) (y * 127)).put(i + 2, (byte) (z * 127));
        return next();
    }

    public void func_181675_d() {
        count++;
        grow((count + 1) * format.func_177338_f());
    }

    /**
     * Nothing checks that drawing began; the game throws IllegalStateException when not building.
     */
    public void func_178977_d() {
        buf.position(0);
        buf.limit(count * format.func_177338_f());
    }

    public void func_178965_a() { count = index = 0; }
    public VertexFormat func_178973_g() { return format; }
    public int func_178989_h() { return count; }
    public ByteBuffer func_178966_f() { return buf; }
    // No translation is set: vertices are in world coordinates.
    public double pulsar$xOffset() { return 0; }
    public double pulsar$yOffset() { return 0; }
    public double pulsar$zOffset() { return 0; }
    public long pulsar$rgbGeneration() { return generation; }
    public void demonica$setActiveQuadContext(VanillaQuadContext c) { quadContext = c; }
    public VanillaQuadContext demonica$getActiveQuadContext() { return quadContext; }
}
