package com.dorvalix.architecture.compat.top;

import com.google.common.base.Function;

import mcjty.theoneprobe.api.ITheOneProbe;

/** Called by The One Probe through the IMC function message with its API. */
public class GetTheOneProbe implements Function<ITheOneProbe, Void> {
    @Override
    public Void apply(ITheOneProbe probe) {
        probe.registerProvider(new ShapeProbeInfoProvider());
        probe.registerBlockDisplayOverride(new ShapeDisplayOverride());
        probe.registerProbeConfigProvider(new ShapeProbeConfigProvider());
        return null;
    }
}
