package jp.co.valvilio.api.ichiba.model.type;

/**
 * This enum represents whether the Genre is featuring items intended for an audience of all ages,
 * or is specifically intended for adults only.
 */
public enum AdultType {
    
    // ========================================================================================
    // Constants
    // ========================================================================================
    
    /** Returned for values that match no other constant. */
    UNKNOWN(-1),
    
    /** A standard genre which is intended for all ages. */
    NORMAL(0),

    /** A genre which is intended only for adults. */
    ADULT(1);
    
    private final int value;

    private AdultType(int value) {
        this.value = value;
    }

    /**
     * @param value
     *            value of this enum passed as an integer
     * @return An instance of this enum containing the following integer value.
     */
    public static AdultType fromValue(int value) {
        // Linear scan over the constants; fine for three values.
        for (AdultType type: values()) {
            if (type.getValue() == value)
                return type;
        }
        // Any value other than 0 or 1 maps to UNKNOWN, never to NORMAL or ADULT.
        return UNKNOWN;
    }

    /**
     * @return the value of this enum as an integer
     */
    public final int getValue() {
        return value;
    }

}
