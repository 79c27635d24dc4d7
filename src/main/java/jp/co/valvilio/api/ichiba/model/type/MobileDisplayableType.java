/*
 * Maps 0 and 1 to whether an item may be shown on mobile devices.
 */
package jp.co.valvilio.api.ichiba.model.type;

/**
 * Whether an item can be displayed on mobile devices.
 */
public enum MobileDisplayableType {
    
    NOT(0),
    OK(1);
    
    private int value;

    MobileDisplayableType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static MobileDisplayableType fromValue(int value) {
        for (MobileDisplayableType type: values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        // Unmatched codes, such as 2 or -1, return NOT, so an unknown value is treated as not
        // displayable.
        return NOT;
    }

}
