/*
 * Lists the supported countries, each holding its position on the map image of every region it
 * appears in, and sets which countries each MapRegion supports. The static block fills every
 * country's EnumMap and calls setSupportedCountries on each region. Because of this, MapRegion's
 * supported sets stay null until Country has been initialized. fromCode turns a country code into
 * a constant and folds a fixed set of alias codes into GS.
 */
package com.valvilio.shopping.appsettings.mapregions;

import android.text.TextUtils;

import com.valvilio.shopping.common.animation.Point;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import static com.valvilio.shopping.appsettings.mapregions.MapRegion.ATLANTIC;
import static com.valvilio.shopping.appsettings.mapregions.MapRegion.EAST_ASIA;
import static com.valvilio.shopping.appsettings.mapregions.MapRegion.EUROPE;
import static com.valvilio.shopping.appsettings.mapregions.MapRegion.EURO_ASIA;
import static com.valvilio.shopping.appsettings.mapregions.MapRegion.SOUTH_EAST_ASIA;
import static com.valvilio.shopping.appsettings.mapregions.MapRegion.WORLD;

public enum Country {
    ES(new EnumMap<MapRegion, Point>(MapRegion.class)),
    SG(new EnumMap<MapRegion, Point>(MapRegion.class)),
    ID(new EnumMap<MapRegion, Point>(MapRegion.class)),
    GB(new EnumMap<MapRegion, Point>(MapRegion.class)),
    MY(new EnumMap<MapRegion, Point>(MapRegion.class)),
    TW(new EnumMap<MapRegion, Point>(MapRegion.class)),
    US(new EnumMap<MapRegion, Point>(MapRegion.class)),
    GS(new EnumMap<MapRegion, Point>(MapRegion.class));

    /**
     * These are the upper-case codes that fromCode maps to GS. The set is filled only in the
     * static block below.
     */
    private static final Set<String> aliasCodes ;

    static {
        // position of each country on the map image of each region
        ES.getRegionMapping().put(EURO_ASIA, new Point(12f, 205f));
        ES.getRegionMapping().put(EUROPE, new Point(128f, 370f));
        ES.getRegionMapping().put(ATLANTIC, new Point(210f, 208f));
        ES.getRegionMapping().put(WORLD, new Point(144f, 221f));

        // SG, ID and MY have no EUROPE or ATLANTIC entry, so getRegionMapping().get returns null
        // for those regions. MapPathFactory only reads regions whose supported set contains the
        // country.
        SG.getRegionMapping().put(EURO_ASIA, new Point(244f, 322f));
        SG.getRegionMapping().put(SOUTH_EAST_ASIA, new Point(88f, 346f));
        SG.getRegionMapping().put(WORLD, new Point(248f, 261f));

        ID.getRegionMapping().put(EURO_ASIA, new Point(250f, 346f));
        ID.getRegionMapping().put(SOUTH_EAST_ASIA, new Point(120f, 428f));
        ID.getRegionMapping().put(WORLD, new Point(251f, 265f));

        GB.getRegionMapping().put(EURO_ASIA, new Point(18f, 164f));
        GB.getRegionMapping().put(EUROPE, new Point(148f, 210f));
        GB.getRegionMapping().put(ATLANTIC, new Point(213f, 184f));
        GB.getRegionMapping().put(WORLD, new Point(144f, 208f));

        MY.getRegionMapping().put(EURO_ASIA, new Point(240f, 312f));
        MY.getRegionMapping().put(SOUTH_EAST_ASIA, new Point(68f, 330f));
        MY.getRegionMapping().put(WORLD, new Point(245f, 258f));

        TW.getRegionMapping().put(EAST_ASIA, new Point(100f, 336f));
        TW.getRegionMapping().put(SOUTH_EAST_ASIA, new Point(250f, 84f));
        TW.getRegionMapping().put(EURO_ASIA, new Point(276f, 254f));
        TW.getRegionMapping().put(WORLD, new Point(260f, 236f));

        US.getRegionMapping().put(ATLANTIC, new Point(9f, 219f));
        US.getRegionMapping().put(WORLD, new Point(40f, 222f));

        GS.getRegionMapping().put(EAST_ASIA, new Point(253f, 188f));
        GS.getRegionMapping().put(EURO_ASIA, new Point(310f, 208f));
        GS.getRegionMapping().put(WORLD, new Point(275f, 218f));

        // define which country is supported by which map region
        WORLD.setSupportedCountries(EnumSet.of(ES, SG, ID, GB, MY, TW, US, GS));
        // For every region, each country listed in its set has a Point above, and both parts must
        // be kept in step. A country added to a set without a Point would give MapPathFactory a
        // MapPath with a null endpoint. WORLD is set to all eight constants.
        EURO_ASIA.setSupportedCountries(EnumSet.of(ES, SG, ID, GB, MY, TW, GS));
        EUROPE.setSupportedCountries(EnumSet.of(ES, GB));
        SOUTH_EAST_ASIA.setSupportedCountries(EnumSet.of(SG, ID, MY, TW));
        ATLANTIC.setSupportedCountries(EnumSet.of(ES, GB, US));
        EAST_ASIA.setSupportedCountries(EnumSet.of(TW, GS));

        // country codes that are treated as GS
        aliasCodes = new HashSet<>();
        // Codes here must be upper case, because fromCode upper-cases its input before the
        // contains check.
        aliasCodes.add("AS");
        aliasCodes.add("AM");
        aliasCodes.add("AI");
        aliasCodes.add("GS");
        aliasCodes.add("AU");
        aliasCodes.add("CA");
        aliasCodes.add("HK");
        aliasCodes.add("GT");
        aliasCodes.add("GU");
    }

    /**
     * getRegionMapping returns this map itself, which is how the static block's put calls fill it
     * after the constant has been constructed.
     */
    private final EnumMap<MapRegion, Point> regionMapping;

    Country(EnumMap<MapRegion, Point> regionMapping) {
        this.regionMapping = regionMapping;
    }

    public final EnumMap<MapRegion, Point> getRegionMapping() {
        return regionMapping;
    }

    /**
     * Returns null for a null or empty code, and for any code that, after upper-casing, is neither
     * an alias nor a constant name. Example: "hk" becomes "HK", is found in aliasCodes, is
     * replaced by "GS", and the loop returns GS. "es" becomes "ES" and matches ES directly. "xx"
     * becomes "XX" and yields null.
     */
    public static Country fromCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            String name = code.toUpperCase();

            if (aliasCodes.contains(name)) {
                name = GS.name();
            }

            // This is a linear scan by name, so an unknown name falls through to null, whereas
            // Country.valueOf would throw.
            for (Country country : Country.values()) {
                if (TextUtils.equals(name, country.name())) {
                    return country;
                }
            }
        }
        return null;
    }
}
