/*
 * Maps integer codes to genders.
 */
package jp.co.valvilio.api.ichiba.model.type;

public enum GenderType
{
    UNKNOWN(-1),
    MALE(0),
    FEMALE(1);
    
    private final int value;
    
    private GenderType(int value) {
        this.value = value;
    }
    
    /**
     * Scans the constants in order, so 0 gives MALE and 1 gives FEMALE, while any other code, such
     * as 5, falls through to UNKNOWN.
     */
    public static GenderType fromValue(int value) {
        for (GenderType gt: GenderType.values())
        {
            if (gt.getValue() == value)
            {
                return gt;
            }
        }
        return UNKNOWN;
    }
    
    public final int getValue()
    {
        return value;
    }
    
}
