package com.anchorfree.sdk;

/**
 * Options of the VPN client; q5_2 is its builder.
 */
public class UnifiedSDKConfig {

    public static g3.q5_2 newBuilder() {
        return new g3.q5_2();
    }
}
