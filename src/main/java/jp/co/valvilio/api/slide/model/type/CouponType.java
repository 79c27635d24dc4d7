/*
 * Lists coupon kinds keyed by int code; OTHER sits at 99, leaving a gap after 2.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * クーポン種別
 * 
 */
public enum CouponType {
    UNKNOWN(-1), RACOUPON(1), PARTNER(2), OTHER(99);

    public final int code;

    private CouponType(int code) {
        this.code = code;
    }

    /**
     * Codes in the gap, such as 3, match nothing and return UNKNOWN.
     */
    public static CouponType fromCode(int code) {
        for (CouponType b : CouponType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
