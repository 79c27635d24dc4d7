/*
 * Shows frames in a FrameCarousel whose click callback is a UrlClickHandler opening the clicked
 * URL with the stored context. The handler lives in a composer slot, so recompositions reuse the
 * same object. The optional framesTag and frameItemTag test tags are passed along, null when
 * shopData or its tags are missing.
 */
package shop.ui

import android.content.Context
import carousel.FrameCarousel
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.Frame

class FrameListItem(
    private val frames: List<Frame>,
    private val context: Context,
    private val shopData: ShopData?,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            // Remembered click handler, recreated only when the context changes
            composer.M(-657183295)
            val contextChanged = composer.x(context)
            var onFrameClick = composer.v()
            // The slot is compared by identity with S.k_2.a_2.a, the same empty marker
            // ShopChatItemContent checks, so a new handler is stored when the slot holds that
            // marker.
            if (contextChanged || onFrameClick === S.k_2.a_2.a) {
                onFrameClick = UrlClickHandler(context)
                composer.o(onFrameClick)
            }
            composer.F()
            // The cast is unchecked, but the slot only ever receives a UrlClickHandler in this
            // block.
            FrameCarousel(
                frames,
                null,
                0.0f,
                onFrameClick as (String) -> Unit,
                shopData?.tags?.framesTag,
                shopData?.tags?.frameItemTag,
                composer,
                0,
            )
        }
    }
}
