package com.anchorfree.sdk;

/**
 * The VPN notification's look: its title.
 */
public class NotificationConfig {
    public final String title;

    public NotificationConfig(String title) {
        this.title = title;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(title);
        }
    }
}
