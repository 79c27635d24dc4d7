/*
 * Lists coupon viewing-check kinds keyed by int code, with a reverse lookup.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * クーポン閲覧制限チェック種別
 * 
 */
public enum CouponViewingType {
    UNKNOWN(-1), FULLSCREEN(1), BROWSER_LANDING_PAGE(2), SPECIFICATION(3);

    public int code;

    private CouponViewingType(int code) {
        this.code = code;
    }

    /**
     * Compares the argument with each constant's code and returns UNKNOWN when none matches, for
     * example for 0 or 4.
     */
    public static CouponViewingType fromCode(int code) {
        for (CouponViewingType b : CouponViewingType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
