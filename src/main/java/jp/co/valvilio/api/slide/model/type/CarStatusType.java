/*
 * Lists car ownership states keyed by int code, with a reverse lookup.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * 車様有無
 * 
 */
public enum CarStatusType {
    UNKNOWN(0), NOT_OWNED(1), OWNED(2);

    public final int code;

    private CarStatusType(int code) {
        this.code = code;
    }

    /**
     * UNKNOWN has code 0 and is also the fallback, so both 0 and an unmatched code such as 3 give
     * UNKNOWN.
     */
    public static CarStatusType fromCode(int code) {
        for (CarStatusType b : CarStatusType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
