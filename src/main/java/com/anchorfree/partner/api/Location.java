package com.anchorfree.partner.api;

/**
 * A VPN server location: its country code and name.
 */
public class Location {
    public final String country;
    public final String name;

    public Location(String country, String name) {
        this.country = country;
        this.name = name;
    }
}
