/*
 * Maps integer item status codes from -1 to 3 onto constants, and no getter exposes the code.
 */
package jp.co.valvilio.api.ichiba.model.type;

public enum ItemStatusType {
    UNKNOWN(-1),
    UNAVAILABLE(0),
    AVAIlABLE(1),
    UNAVALILABLE_NO_STOCK(2),
    AVAIlABLE_NO_STOCK(3);

    private final int value;

    private ItemStatusType(int value) {
        this.value = value;
    }

    public static ItemStatusType fromValue(int value) {
        for (ItemStatusType ist : ItemStatusType.values()) {
            if (ist.value == value) {
                return ist;
            }
        }
        // Any code outside -1 to 3, such as 7, returns UNKNOWN.
        return UNKNOWN;
    }

}
