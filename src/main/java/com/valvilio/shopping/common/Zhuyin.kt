/*
 * Lists the Zhuyin symbols in three groups (initials, medials, finals), each paired with a
 * serialNumber. The numbering skips 28, so from AI onward serialNumber is ordinal plus 2, not plus
 * 1.
 */
package com.valvilio.shopping.common

enum class Zhuyin(val serialNumber: Int, val zhuyin: String) {
    // 声母
    B(1, "ㄅ"),
    P(2, "ㄆ"),
    M(3, "ㄇ"),
    F(4, "ㄈ"),
    D(5, "ㄉ"),
    T(6, "ㄊ"),
    N(7, "ㄋ"),
    L(8, "ㄌ"),
    G(9, "ㄍ"),
    K(10, "ㄎ"),
    H(11, "ㄏ"),
    J(12, "ㄐ"),
    Q(13, "ㄑ"),
    X(14, "ㄒ"),
    ZH(15, "ㄓ"),
    CH(16, "ㄔ"),
    SH(17, "ㄕ"),
    R(18, "ㄖ"),
    Z(19, "ㄗ"),
    C(20, "ㄘ"),
    S(21, "ㄙ"),
    // 介母
    Y(22, "ㄧ"),
    W(23, "ㄨ"),
    YU(24, "ㄩ"),
    // 韵母
    A(25, "ㄚ"),
    O(26, "ㄛ"),
    E(27, "ㄜ"),
    AI(29, "ㄞ"),
    EI(30, "ㄟ"),
    AO(31, "ㄠ"),
    OU(32, "ㄡ"),
    AN(33, "ㄢ"),
    EN(34, "ㄣ"),
    ANG(35, "ㄤ"),
    ENG(36, "ㄥ"),
    ER(37, "ㄦ");
}
