/*
 * Holds an ordered list of PathPoint entries; getPoints returns the live list itself.
 */
package com.valvilio.shopping.common.animation;

import java.util.ArrayList;
import java.util.Collection;

public class AnimatorPath {

    ArrayList<PathPoint> points = new ArrayList<PathPoint>();

    public Collection<PathPoint> getPoints() {
        return points;
    }
}
