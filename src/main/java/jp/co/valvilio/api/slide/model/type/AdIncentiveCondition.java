/*
 * Lists incentive conditions, each tied to a fixed int code, and maps a stored code back to its
 * constant.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * 成果報酬条件
 *
 */
public enum AdIncentiveCondition {
    UNKNOWN(-1), FILLER(0), VIEWTIME(1), IMPRESSION(2), CLICK(3), INSTALL(4);

    public final int code;

    private AdIncentiveCondition(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order, and a code with no match, such as 5, yields UNKNOWN.
     */
    public static AdIncentiveCondition fromCode(int code) {
        for (AdIncentiveCondition b : AdIncentiveCondition.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
