package com.anchorfree.sdk;

/**
 * Options of the VPN client; Builder builds them.
 */
public class UnifiedSDKConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public UnifiedSDKConfig build() {
            return new UnifiedSDKConfig();
        }
    }
}
