package jp.co.valvilio.api.ichiba.model.type;

/**
 * Represents whether this item is available for purchase through a PC store or a Mobile store.
 */
public enum BuyType
{
    UNKNOWN(-1),
    PC(0),
    MOBILE(1);
    
    private final int value;
    
    private BuyType(int value) {
        this.value = value;
    }

    /**
     * Any value other than 0 or 1 maps to UNKNOWN.
     */
    public static BuyType fromValue(int value) {
        for(BuyType abt : values())
        {
            if(abt.getValue() == value)
            {
                return abt;
            }
        }
        return UNKNOWN;
    }
    
    public final int getValue() {
        return value;
    }

}
