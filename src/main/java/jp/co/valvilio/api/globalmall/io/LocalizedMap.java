package jp.co.valvilio.api.globalmall.io;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.utils.RGMUtils;

/**
 * Map of values from the API keyed by locale.
 */
public class LocalizedMap<T> extends HashMap<String, T> {

    /**
     * Default constructor
     */
    public LocalizedMap() {
        super();
    }

    /**
     * Constructor with initial values
     * @param map initial values
     */
    public LocalizedMap(Map<? extends String, ? extends T> map) {
        super(map);
    }

    /**
     * Gets the value for the current locale.
     * @return value
     */
    public T getValue() {
        // The choice of locale key is left entirely to RGMUtils.
        return RGMUtils.getLocalizedValue(this);
    }
}
