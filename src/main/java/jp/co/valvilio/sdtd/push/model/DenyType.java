package jp.co.valvilio.sdtd.push.model;

/**
 * プッシュタイプのブロック状態の列挙体です。
 */
public enum DenyType {
    /**
     * ブロックされている/購読を解除した
     */
    DENIED(1),

    /**
     * 受け入れ可能/購読した
     */
    ACCEPTABLE(0);

    private final int id;

    DenyType(int id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        return String.valueOf(id);
    }

    /**
     * 逆の値を返します。
     *
     * @return DENIED → ACCEPTABLE, ACCEPTABLE → DENIED
     */
    public final DenyType another() {
        return (this == DENIED) ? ACCEPTABLE : DENIED;
    }

    /**
     * Parses int into DenyType value.
     *
     * @param i DenyType int
     * @return DenyType value
     * @throws IllegalArgumentException If int is invalid
     */
    public static DenyType fromInteger(final int i) {
        for (final DenyType denyType : values()) {
            if (denyType.id == i) {
                return denyType;
            }
        }

        throw new IllegalArgumentException("expected 1(denied) or 0(acceptable). but given " + i);
    }
}
