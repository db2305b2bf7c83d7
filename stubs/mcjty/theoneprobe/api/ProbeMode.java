// Stand-in for The One Probe: probe modes.
package mcjty.theoneprobe.api;

public enum ProbeMode {
    NORMAL, EXTENDED, DEBUG
}
