/*
 * Lists user registration states keyed by int code, with a reverse lookup.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * ユーザー登録ステータス区分
 *
 */
public enum UserStatus {
    NOT_REGISTERED(0), SMS_VERIFY_OK(1), REGISTERED(2), BLACKLIST(99);

    public final int code;

    private UserStatus(int code) {
        this.code = code;
    }

    /**
     * This enum has no UNKNOWN constant, so an unmatched code such as 3 maps to NOT_REGISTERED,
     * the same result as code 0.
     */
    public static UserStatus fromCode(int code) {
        for (UserStatus b : UserStatus.values()) {
            if (b.code == code) {
                return b;
            }
        }
        return NOT_REGISTERED;
    }
}
