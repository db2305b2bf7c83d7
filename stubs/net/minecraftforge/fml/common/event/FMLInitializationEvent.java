// Stand-in for Forge: the initialization lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
