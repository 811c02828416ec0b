package com.anchorfree.partner.api;

/**
 * Who the app is to the VPN backend: its base URL and carrier id, set through its Builder.
 */
public class ClientInfo {
    public final String baseUrl;
    public final String carrierId;

    public ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String baseUrl;
        public String carrierId;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder carrierId(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo build() {
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
