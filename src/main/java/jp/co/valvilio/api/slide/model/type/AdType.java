/*
 * Lists ad kinds, each with a fixed int code, and maps a code back to its constant.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * 広告種別
 * 
 */
public enum AdType {
    UNKNOWN(-1), PARTNER(1), RAKUTEN_GROUP(2), FILLER_IMAGE_ONLY(3), FILLER_CONTENTS(4);

    public final int code;

    private AdType(int code) {
        this.code = code;
    }

    /**
     * Scans values() linearly, and unmatched codes, including 0, return UNKNOWN.
     */
    public static AdType fromCode(int code) {
        for (AdType b : AdType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
