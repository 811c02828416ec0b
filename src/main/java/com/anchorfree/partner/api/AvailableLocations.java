package com.anchorfree.partner.api;

import java.util.List;

/**
 * The server locations that the backend offers (getLocations lists them).
 */
public class AvailableLocations {
    public final List<Location> locations;

    public AvailableLocations(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
