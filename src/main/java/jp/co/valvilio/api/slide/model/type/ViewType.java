/*
 * Lists coupon display kinds keyed by int code, with a reverse lookup.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * クーポン表示種類
 * 
 */
public enum ViewType {
    UNKNOWN(-1), NORMAL(1), CONTENTS(2);

    public final int code;

    private ViewType(int code) {
        this.code = code;
    }

    /**
     * Unmatched codes, including 0, return UNKNOWN.
     */
    public static ViewType fromCode(int code) {
        for (ViewType b : ViewType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
