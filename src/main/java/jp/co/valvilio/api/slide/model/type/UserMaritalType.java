/*
 * Lists marital status codes 0 to 2, which fromCode maps back from an int.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * ユーザーの結婚有無区分
 *
 */
public enum UserMaritalType {
    UNKNOWN(0), SINGLE(1), MARRIED(2);

    public final int code;

    private UserMaritalType(int code) {
        this.code = code;
    }

    /**
     * Any code besides 1 and 2 yields UNKNOWN.
     */
    public static UserMaritalType fromCode(int code) {
        for (UserMaritalType b : UserMaritalType.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
