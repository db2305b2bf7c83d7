// Stand-in for The One Probe: the mod, its IMC registration and block probing.
package mcjty.theoneprobe;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import java.util.ArrayList;
import java.util.List;
import mcjty.theoneprobe.api.*;
import mcjty.theoneprobe.api.IProbeConfig.ConfigMode;
import mcjty.theoneprobe.apiimpl.ProbeInfo;
import mcjty.theoneprobe.apiimpl.providers.HarvestInfoTools;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInterModComms;

@Mod(modid = "theoneprobe", name = "The One Probe")
public class TheOneProbe implements ITheOneProbe {
    public static final List<IProbeInfoProvider> PROVIDERS = new ArrayList<>();
    public static final List<IBlockDisplayOverride> OVERRIDES = new ArrayList<>();
    public static final List<IProbeConfigProvider> CONFIG_PROVIDERS = new ArrayList<>();

    @Mod.EventHandler
    public void imcCallback(FMLInterModComms.IMCEvent event) {
        for (FMLInterModComms.IMCMessage m : event.getMessages())
            if (m.key.equalsIgnoreCase("getTheOneProbe")) {
                Optional<Function<ITheOneProbe, Void>> f = m.getFunctionValue(ITheOneProbe.class, Void.class);
                if (f.isPresent()) f.get().apply(this);
            }
    }

    public void registerProvider(IProbeInfoProvider provider) {
        PROVIDERS.removeIf(p -> p.getID().equals(provider.getID()));
        PROVIDERS.add(provider);
    }
    public void registerBlockDisplayOverride(IBlockDisplayOverride override) { OVERRIDES.add(override); }
    public void registerProbeConfigProvider(IProbeConfigProvider provider) { CONFIG_PROVIDERS.add(provider); }

    /** Probes the block at pos as the probe's overlay would. */
    public static ProbeInfo probeBlock(World world, BlockPos pos, EntityPlayer player, ProbeMode mode) {
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        ProbeInfo info = new ProbeInfo();
        Config config = new Config();
        IProbeHitData data = new IProbeHitData() {
            public BlockPos getPos() { return pos; }
            // Passes a null ray trace result, where The One Probe supplies the actual hit when it
            // computes the pick block.
            public ItemStack getPickBlock() { return block.getPickBlock(state, null, world, pos, player); }
        };
        for (IProbeConfigProvider p : CONFIG_PROVIDERS) p.getProbeConfig(config, player, world, state, data);
        boolean overridden = false;
        for (IBlockDisplayOverride o : OVERRIDES)
            if (o.overrideStandardInfo(mode, info, player, world, state, data)) {
                overridden = true;
                break;
            }
        if (!overridden) {
            ItemStack pick = data.getPickBlock();
            boolean none = pick == null || pick.func_190926_b();
            IProbeInfo v = info.horizontal();
            if (!none) v.item(pick);
            v = v.vertical().text(TextStyleClass.NAME + (none ? block.func_149732_F() : pick.func_82833_r()));
            if (Tools.show(mode, config.getShowModName())) v.text(TextStyleClass.MODNAME + Tools.getModName(block));
        }
        // Adds the harvest lines whenever either setting is not NOT, whatever the probe mode; The
        // One Probe passes each setting through Tools.show with the mode.
        if (config.getShowHarvestLevel() != ConfigMode.NOT || config.getShowCanBeHarvested() != ConfigMode.NOT)
            HarvestInfoTools.showHarvestInfo(info, world, pos, block, state, player);
        for (IProbeInfoProvider p : PROVIDERS) p.addProbeInfo(mode, info, player, world, state, data);
        return info;
    }

    public static class Config implements IProbeConfig {
        ConfigMode modName = ConfigMode.NORMAL, harvestLevel = ConfigMode.NORMAL, canBeHarvested = ConfigMode.NORMAL;

        public IProbeConfig showModName(ConfigMode m) { modName = m; return this; }
        public ConfigMode getShowModName() { return modName; }
        public IProbeConfig showHarvestLevel(ConfigMode m) { harvestLevel = m; return this; }
        public ConfigMode getShowHarvestLevel() { return harvestLevel; }
        public IProbeConfig showCanBeHarvested(ConfigMode m) { canBeHarvested = m; return this; }
        public ConfigMode getShowCanBeHarvested() { return canBeHarvested; }
    }
}
