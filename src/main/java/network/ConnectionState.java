/*
 * Reports whether the VPN is up by comparing the state manager's last code with 31 on every call;
 * it keeps no state of its own.
 */
package network;

import vpn.VpnStateManager;

/**
 * Whether the VPN engine is connected: the last state code it reported is 31 (started).
 */
public class ConnectionState {
    public static final ConnectionState instance = new ConnectionState();

    public static ConnectionState getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return VpnStateManager.getInstance().getState() == 31;
    }
}
