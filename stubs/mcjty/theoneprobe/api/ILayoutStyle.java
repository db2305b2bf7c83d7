// Stand-in for The One Probe: a layout style.
package mcjty.theoneprobe.api;

public interface ILayoutStyle {
    ILayoutStyle alignment(ElementAlignment alignment);
}
