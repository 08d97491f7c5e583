package com.dalranix.eniacsd.vpn;

/** Posted on EventBus to connect or disconnect; the base activity carries it out. */
public class VpnCommand {
    /**
     * Null asks for a toggle, going by the current state.
     */
    public final VpnAction action;

    public VpnCommand(VpnAction action) {
        this.action = action;
    }
}
