package com.dalranix.eniacsd.vpn;

/** Posted by RyanService on every change of its state (see RyanService.getState()). */
public class VpnStatusEvent {
    /**
     * One of 0, 1, 2 or 4. RyanService never posts 3.
     */
    public final int status;

    public VpnStatusEvent(int status) {
        this.status = status;
    }
}
