package com.anchorfree.sdk;

/**
 * A transport the VPN may use, by id.
 */
public class TransportConfig {
    public final String transportId;

    public TransportConfig(String transportId) {
        this.transportId = transportId;
    }

    /** The transport that the app uses. */
    public static TransportConfig hydra() {
        return new TransportConfig("hydra");
    }
}
