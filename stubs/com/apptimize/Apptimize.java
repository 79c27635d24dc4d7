// Stand-in for com.apptimize.Apptimize (an A/B testing SDK no registry serves): no experiments
// run here, so every screen keeps its defaults; it keeps the app key and user attributes it is
// given.
package com.apptimize;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Apptimize {
    private static final Map<String, String> userAttributes = new ConcurrentHashMap<>();
    private static String appKey;

    private Apptimize() {
    }

    public static void setup(Context context, String appKey) {
        Apptimize.appKey = appKey;
    }

    public static void setUserAttribute(String attributeName, String attributeValue) {
        userAttributes.put(attributeName, attributeValue);
    }
}
