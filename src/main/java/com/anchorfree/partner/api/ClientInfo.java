package com.anchorfree.partner.api;

/**
 * Who the app is to the VPN backend: its base URL and carrier id. b is the builder (a sets the
 * base URL, c the carrier id, b builds).
 */
public class ClientInfo {
    public final String baseUrl;
    public final String carrierId;

    public ClientInfo(String baseUrl, String carrierId) {
        this.baseUrl = baseUrl;
        this.carrierId = carrierId;
    }

    public static b newBuilder() {
        return new b();
    }

    public static class b {
        public String baseUrl;
        public String carrierId;

        public b a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public b c(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo b() {
            return new ClientInfo(baseUrl, carrierId);
        }
    }
}
