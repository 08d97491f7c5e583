package com.dalranix.eniacsd.vpn;

/** What a VpnCommand asks for; a command without one toggles the connection. */
public enum VpnAction {
    /**
     * The only action. A null action means toggle.
     */
    disconnect
}
