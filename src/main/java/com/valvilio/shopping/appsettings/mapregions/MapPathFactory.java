/*
 * Picks the map image and the two endpoints for drawing a path between two country codes. create
 * resolves both codes through Country.fromCode and takes the first MapRegion, in declaration
 * order, whose supported set holds both countries. It returns null when either code is empty or
 * unknown.
 */
package com.valvilio.shopping.appsettings.mapregions;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valvilio.shopping.common.animation.Point;

import java.util.EnumSet;

public class MapPathFactory {

    @Nullable
    public static MapPath create(@Nullable String from, @Nullable String to) {
        MapPath path = null;
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            Country country1 = Country.fromCode(from);
            Country country2 = Country.fromCode(to);
            // unsupported country codes have no path
            if (country1 == null || country2 == null) {
                return null;
            }
            // When both codes resolve to the same country, the set has one element. The first
            // region holding that country is then used, and both endpoints are the same Point.
            EnumSet<Country> countries = EnumSet.of(country1, country2);
            // Declaration order decides the region. For SG and MY, SOUTH_EAST_ASIA comes first and
            // wins over EURO_ASIA and WORLD. ES and US share only ATLANTIC and WORLD, so ATLANTIC
            // is chosen.
            for (MapRegion region : MapRegion.values()) {
                if (region.getSupportedCountries().containsAll(countries)) {
                    path = new MapPath(region.getMapImageResource(),
                            country1.getRegionMapping().get(region),
                            country2.getRegionMapping().get(region));
                    break;
                }
            }
        }
        return path;
    }

    public static class MapPath {
        final int imageResource;
        final Point from;
        final Point to;

        public MapPath(int mapImage, Point from, Point to) {
            this.imageResource = mapImage;
            this.from = from;
            this.to = to;
        }

        public int getImageRes() {
            return imageResource;
        }

        public Point getFrom() {
            return from;
        }

        public Point getTo() {
            return to;
        }
    }
}
