package com.anchorfree.pingtool;

/**
 * Keeps a socket's traffic out of the VPN tunnel.
 */
public interface VpnRouter {
    void protect(int socket);
}
