/*
 * Maps a Chinese character to a Zhuyin entry: pinyin4j gives its first Pinyin reading, which is
 * matched to the enum name with the longest prefix, and both lookups are cached in these maps.
 */
package com.valvilio.shopping.common

import java.util.Locale

import net.sourceforge.pinyin4j.PinyinHelper

private val zhuyinByChar = mutableMapOf<Char, Zhuyin>()
private val zhuyinByPinyin = mutableMapOf<String, Zhuyin>()

fun charToZhuyin(char: Char): Zhuyin? =
    zhuyinByChar.getOrPut(char) {
        // Returning null here leaves charToZhuyin before getOrPut stores anything, so characters
        // without a match are looked up again on every call.
        pinyinToZhuyin(PinyinHelper.toHanyuPinyinStringArray(char)?.firstOrNull()) ?: return null
    }

fun pinyinToZhuyin(pinyin: String?): Zhuyin? =
    zhuyinByPinyin.getOrPut(pinyin ?: return null) {
        pinyin.findZhuyinByPrefix()
            ?: return null
    }

/**
 * Finds the best match for a Pinyin syllable by checking enum prefixes.
 * Prioritizes the longest matching prefix.
 */
fun String.findZhuyinByPrefix(): Zhuyin? {
    return Zhuyin.entries
        .associateBy { it.name.lowercase(Locale.getDefault()) }
        .entries
        .sortedByDescending { it.key.length }
        .firstOrNull { (key, _) -> startsWith(key) }
        ?.value
}
