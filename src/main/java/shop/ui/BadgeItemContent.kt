/*
 * Renders one badge of a lazy list per call by picking items[index] and drawing it with BadgeItem
 * and the shared pageDesignType.
 */
package shop.ui

import com.valvilio.rakutenapi.model.common.Badge

class BadgeItemContent(
    private val items: List<Badge>,
    private val pageDesignType: String?,
) : (E.e_2, Int, S.k_2, Int) -> Unit {

    override fun invoke(lazyItemScope: E.e_2, index: Int, composer: S.k_2, changed: Int) {
        // Mark which of the scope and index changed since the last composition
        var dirty = if ((changed and 6) == 0) {
            (if (composer.L(lazyItemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 0x93 keeps bits 0, 1, 4 and 7, and the result equals 146 (0x92) only when bits 1, 4 and
        // 7 are set and bit 0 is clear; for example 0x92 passes while 0x93 and 0x82 fail.
        if ((dirty and 0x93) == 146 && composer.i()) {
            composer.E()
        } else {
            // GalleryIntentLambda registers the count as the size of this same list, so index
            // stays within items.
            val item = items[index]
            composer.M(280677167)
            BadgeItem(null, item, pageDesignType, composer, 0)
            composer.F()
        }
    }
}
