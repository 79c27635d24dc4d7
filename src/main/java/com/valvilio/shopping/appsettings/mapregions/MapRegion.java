/*
 * Each region carries the image resource value passed in at construction, plus a set of supported
 * countries. That set stays null until Country's static block assigns it, and MapPathFactory reads
 * both.
 */
package com.valvilio.shopping.appsettings.mapregions;

import java.util.EnumSet;

public enum MapRegion {
    SOUTH_EAST_ASIA(2130837764),
    EAST_ASIA(2130837761),
    EUROPE(2130837763),
    ATLANTIC(2130837760),
    EURO_ASIA(2130837762),
    WORLD(2130837765);

    private final int mapImageResource;
    private EnumSet<Country> supportedCountries;

    MapRegion(int mapImageResource) {
        this.mapImageResource = mapImageResource;
    }

    public final int getMapImageResource() {
        return mapImageResource;
    }

    public final EnumSet<Country> getSupportedCountries() {
        return supportedCountries;
    }

    public final void setSupportedCountries(EnumSet<Country> supportedCountries) {
        this.supportedCountries = supportedCountries;
    }
}
