/*
 * Lists annual income bands as ordered codes 1 to 7, with 0 meaning unknown; fromCode turns a
 * stored code back into a band.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * ユーザー年収種別
 * 
 */
public enum UserAnnualIncomeType {
    UNKNOWN(0),
            LESS_THAN_4M(1),
            LESS_THAN_6M(2),
            LESS_THAN_8M(3),
            LESS_THAN_10M(4),
            LESS_THAN_12M(5),
            LESS_THAN_15M(6),
            MORE_THAN_15M(7);

    public final int code;

    private UserAnnualIncomeType(int code) {
        this.code = code;
    }

    /**
     * Any code outside 0 to 7, such as 8 or -1, returns UNKNOWN rather than failing.
     */
    public static UserAnnualIncomeType fromCode(int code) {
        for (UserAnnualIncomeType b : UserAnnualIncomeType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
