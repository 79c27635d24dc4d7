package jp.co.valvilio.api.ichiba.model.type;

/**
 * <p>
 * An enumeration representing all possible purchase types.
 * </p>
 * 
 * <p>
 * {@link #fromValue(int)} returns {@link #NORMAL} for values that match no constant.
 * </p>
 */
public enum PurchaseType
{
    ///// ================================================================================
    ///// [Purchasing Type]
    ///// All of the values here refer to the associated purchase type for this item.
    ///// ================================================================================
    
    ALL("ALL", -1),
    /** A standard item. */
    NORMAL("0", 0),
    /** A periodical purchase type. */
    PERIODIC("1", 1),
    /** A distribution group purchase type. */
    DISTRIBUTION_GROUP("2", 2),
    /** A reserved purchase type. */
    RESERVED("3", 3),
    /** Normal and periodic purchase types together. */
    NORMAL_PLUS_PERIODIC("", 4);
    
    /**
     * The tag is a string form kept apart from the numeric value; for example, ALL has tag "ALL"
     * and value -1.
     */
    private final String tag;
    private final int value;
    
    private PurchaseType(String tag, int value) {
        this.tag = tag;
        this.value = value;
    }
    
    /**
     * Matches only on the numeric value; unknown input gives NORMAL, never ALL.
     */
    public static PurchaseType fromValue(int value) {
        for(PurchaseType abt : values())
        {
            if(value == abt.value)
            {
                return abt;
            }
        }
        return NORMAL;
    }
    
    public final String getTag() {
        return tag;
    }
    
    public final int getValue() {
        return value;
    }
    
}
