// Stand-in for The One Probe: text style codes.
package mcjty.theoneprobe.api;

public enum TextStyleClass {
    MODNAME("m"), NAME("n"), INFO("i"), INFOIMP("I"), WARNING("w"), OK("o"), ERROR("e"), LABEL("l");
    private final String code;
    TextStyleClass(String code) { this.code = code; }
    public String toString() { return "{*" + code + "*}"; }
}
