package com.dorvalix.architecture.compat.top;

import net.minecraftforge.fml.common.event.FMLInterModComms;

/** Registers ArchitectureCraft with The One Probe through an IMC function message. */
public final class TopCompatibility {
    private static final String MOD_ID = "theoneprobe";
    private static final String FUNCTION_MESSAGE = "getTheOneProbe";

    private TopCompatibility() {
    }

    public static void register() {
        // Only the class name travels in the message, and TOP loads and calls that class itself.
        FMLInterModComms.sendFunctionMessage(MOD_ID, FUNCTION_MESSAGE, GetTheOneProbe.class.getName());
    }
}
