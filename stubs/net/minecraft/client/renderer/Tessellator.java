// Stand-in for Minecraft 1.12.2: the shared immediate-mode buffer.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator(4096);
    private final BufferBuilder buffer;
    public int lastDrawnCount;

    public Tessellator(int size) { buffer = new BufferBuilder(size); }
    public static Tessellator func_178181_a() { return INSTANCE; }
    public BufferBuilder func_178180_c() { return buffer; }

    // Ends the buffer, "draws" it (keeps the count) and resets it, as the game's uploader does.
    public void func_78381_a() {
        buffer.func_178977_d();
        lastDrawnCount = buffer.func_178989_h();
        buffer.func_178965_a();
    }
}
