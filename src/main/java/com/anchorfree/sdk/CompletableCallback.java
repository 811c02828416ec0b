package com.anchorfree.sdk;

import app.vpn.exception.VpnException;

/**
 * The end of a VPN client call that has no result; EMPTY ignores it.
 */
public interface CompletableCallback {
    CompletableCallback EMPTY = new CompletableCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void error(VpnException e) {
        }
    };

    void complete();

    void error(VpnException e);
}
