package com.anchorfree.sdk;

import app.vpn.exception.VpnException;

/**
 * The answer of a VPN client call: success with the result, failure with the error.
 */
public interface Callback<T> {
    void success(T result);

    void failure(VpnException error);
}
