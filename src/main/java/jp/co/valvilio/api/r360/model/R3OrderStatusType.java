/*
 * Maps the int order status codes 0 to 3 to named constants; fromCode scans every constant and
 * returns UNKNOWN for any code not listed.
 */
package jp.co.valvilio.api.r360.model;

public enum R3OrderStatusType {
    UNKNOWN(0),
    DELIVERED(1),
    REJECTED(2),
    PENDING(3);

    final int code;

    R3OrderStatusType(int code) {
        this.code = code;
    }

    public static R3OrderStatusType fromCode(int code) {
        for (R3OrderStatusType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
