/*
 * Draws a card body for one product: when the card info marks it as a product ad, it first emits a
 * clickable, bordered box holding the sponsored label, and then it always renders
 * ProductCardContent with the bookmark handler. The box carries the "selectBtn" tag, so the
 * constraint set built by DescriptionConstraints in CampaignCard can place it. Two values are kept
 * in composer slots across passes: the interaction source, and the SelectButtonClick built around
 * onButtonClick. Each call to composer.M is paired with a later composer.F, so the order of these
 * calls must stay balanced.
 */
package app.bookmark

import app.bookmark.action2.BookmarkActionHandler
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette
import app.util2.BorderStrokes
import P.D2_2
import S.P1_2
import unnamed.ComposeOutlines

/**
 * campaignState decides whether the tag is drawn and is passed to render; onButtonClick becomes
 * the tag's click action; buttonCallback is only forwarded to ProductCardContent.
 */
class ActionButtonContent(
    @JvmField val campaignState: ProductCardInfo,
    @JvmField val onButtonClick: HolderItemAction,
    @JvmField val buttonCallback: BookmarkActionHandler
) : Function2<S.k_2, Int, Unit> {
    override fun invoke(composer: S.k_2, changed: Int) {
        // The body is bypassed only when the low two bits of changed equal 2 and composer.i() is
        // true; for example, changed = 6 gives 6 and 3 = 2, while changed = 1 gives 1, so the body
        // runs.
        if (changed and 3 == 2 && composer.i()) {
            composer.E()
        } else {
            composer.M(-802854715)
            // Non-ad cards skip the whole tag box, but the F at the end of the outer group still
            // runs, so M and F stay balanced.
            if (campaignState.isProductAd) {
                // The same 8 value is used for the box's end padding and again for the label's
                // padding.
                val endPadding = 8f
                val modifierCompanion = androidx.compose.ui.e_2.a_2.a
                // "selectBtn" is the id that DescriptionConstraints constrains with
                // BookmarkConstrain.
                val modifier = g1.s_2.b(
                    androidx.compose.foundation.layout.f_2.g(modifierCompanion, 0.0f, 0.0f, endPadding, 0.0f, 11),
                    "selectBtn"
                )
                val indication = R.r_2.a(false, 15.0f, 0L, composer, 54, 4)

                composer.M(-802838058)
                // If the slot read returns the empty sentinel, a new C.l_2 is created and stored
                // with composer.o; otherwise the stored one is reused.
                var interactionSource = composer.v()
                val empty = S.k_2.a_2.a
                if (interactionSource === empty) {
                    interactionSource = C.l_2()
                    composer.o(interactionSource)
                }
                val source = interactionSource as C.k_2
                composer.F()

                composer.M(-802835495)
                val clickHandler = onButtonClick
                // The click lambda is rebuilt when composer.L reports a new handler, or when the
                // slot is still empty; without the first check, a replaced onButtonClick would
                // never be called.
                val handlerChanged = composer.L(clickHandler)
                var onClick = composer.v()
                if (handlerChanged || onClick === empty) {
                    onClick = SelectButtonClick(clickHandler)
                    composer.o(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickFunction = onClick as Function0<Unit>
                composer.F()

                val clickable = androidx.compose.foundation.d_2.b(modifier, source, indication, false, onClickFunction, 28)
                val stroke = BorderStrokes.create(ColorPalette.SponsoredBorder, 1)
                val shape = J.f_2.a(4.0f)
                // A 1-wide SponsoredBorder stroke is drawn on a 4.0 rounded shape around the
                // clickable area.
                val bordered = y.m_2.b(clickable, stroke.a, stroke.b, shape)

                // emits the box node holding the label
                val measurePolicy = D.g_2.e(f0.b_2.a_2.e, false)
                val hash = composer.G()
                val localMap = composer.m()
                val materialized = androidx.compose.ui.c_2.c(composer, bordered)
                val factory = D0.g_2.a_2.b_4
                // A null composer.j() throws a NullPointerException before the node is started.
                if (composer.j() == null) {
                    S.i_2.b()
                    throw NullPointerException()
                }
                composer.B()
                // composer.f() chooses between creating the node from factory and calling
                // composer.n().
                if (composer.f()) {
                    composer.D(factory)
                } else {
                    composer.n()
                }
                P1_2.a(composer, measurePolicy, D0.g_2.a_2.g_4)
                P1_2.a(composer, localMap, D0.g_2.a_2.f_4)
                val setHash = D0.g_2.a_2.j
                // The hash is written only on the f() path, or when the value in the slot differs
                // from it.
                if (composer.f() || composer.v() != hash) {
                    ComposeOutlines.setCompositeKeyHash(hash, composer, hash, setHash)
                }
                P1_2.a(composer, materialized, D0.g_2.a_2.d_4)

                val textModifier = androidx.compose.foundation.layout.f_2.c(modifierCompanion, endPadding)
                val text = I0.f_2.a(com.valvilio.shopping.R.string.product_card_sponsored, composer)
                // The label uses Palette10 at 12 sp; every other style field is left at its
                // default through the mask.
                val textStyle = M0.H_2(ColorPalette.Palette10, a1.v_2.b(12), null, 0L, null, null, 0, 0L, 16777212)
                D2_2.b(
                    text, textModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 48, 1572864, 65532
                )
                // This pairs with composer.B() above, so the label is emitted between the two
                // calls.
                composer.p()
            }
            composer.F()

            // This runs for ads and non-ads alike, after the tag group is closed.
            ProductCardContent.INSTANCE.render(campaignState, null, null, buttonCallback, composer, 24576, 6)
        }
    }
}
