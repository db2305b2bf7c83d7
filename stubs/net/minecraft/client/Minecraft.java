// Stand-in for Minecraft 1.12.2: the client singleton.
package net.minecraft.client;

import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;
    public GameSettings field_71474_y = new GameSettings();
    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public EntityRenderer field_71460_t = new EntityRenderer();
    public RenderGlobal field_71438_f = new RenderGlobal();
    private final TextureMap textureMap = new TextureMap();
    private final TextureManager textureManager = new TextureManager();
    private final BlockRendererDispatcher dispatcher = new BlockRendererDispatcher();
    private final BlockColors blockColors = new BlockColors();

    /**
     * Builds the client lazily on first call, so it is never null; the real method returns the
     * instance set at start-up.
     */
    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public static boolean func_71379_u() { return func_71410_x().field_71474_y.field_74348_k != 0; }
    public TextureMap func_147117_R() { return textureMap; }
    public TextureManager func_110434_K() { return textureManager; }
    public BlockRendererDispatcher func_175602_ab() { return dispatcher; }
    public BlockColors func_184125_al() { return blockColors; }
}
