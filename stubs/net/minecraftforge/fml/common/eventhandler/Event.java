// Stand-in for Forge: base event with cancellation.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;
    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean c) {
        if (!isCancelable()) throw new UnsupportedOperationException();
        canceled = c;
    }
}
