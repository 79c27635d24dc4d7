/*
 * Holds a one-element array of attribute resource ids.
 */
package app.ui.resources;

public final class ResourceIds {
    // Attribute resource ids.
    public static final int[] AppActionBar = {
            2130969976,
    };
}
