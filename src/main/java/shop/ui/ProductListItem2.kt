/*
 * Composable lambda for one lazy-list item that turns a list of search documents into product
 * cards and rows and draws them with ProductCards. Its callbacks are cached in the composer's
 * remembered slots, so the same instances are reused across recompositions. Only the click
 * forwarder is rebuilt, and only when the supplied click callback changes. The shop's sort content
 * supplies the card tags; with no shop data, the tags are null.
 */
package shop.ui

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.lazy.LazyItemScope
import Ha.toProductCardInfoWithOptionalShop
import Pa.CompositeProduct
import androidx.compose.runtime.Composer
import Za.CardSettings
import Za.ProductCardBuilder
import Za.ProductCards
import Zb.SearchDoc
import app.ui.style.ColorPalette
import browsinghistory.ComposerGroups

class ProductListItem2(
    private val items: List<SearchDoc>,
    private val shopInfo: ShopData?,
    private val index: Int,
    private val onProductClick: (CompositeProduct) -> Unit,
    private val flags: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The flags parameter drives only the skip check and is separate from the flags field. With
     * flags 16 the masked value equals 16, so a skipping composer jumps to the group end; with 17
     * or 0 it always recomposes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composeScope: LazyItemScope, composer: Composer, flags: Int) {
        // Recompose unless nothing changed and the composer allows skipping
        if ((flags and 0x11) != 16 || !composer.skipping) {
            // Card infos and products are both mapped from items, so both keep the items' order.
            val productCards = items.map { it.toProductCardInfoWithOptionalShop() }
            val productRows = ProductCardBuilder.buildProductRows(
                productCards,
                CardSettings(false),
                tags = shopInfo?.sortContent?.productCardTags
            )
            val background = ColorPalette.White
            val products = items.map { CompositeProduct(it, null) }
            val cardTags = shopInfo?.sortContent?.productCardTags
            // Each startReplaceGroup must be matched by an endReplaceGroup before ProductCards
            // runs, or the composer's group structure breaks.
            composer.startReplaceGroup(-225281965)
            var onImpressions = composer.rememberedValue()
            // Composer.Empty marks an unfilled slot, so the no-op impression listener is created
            // on first composition and reused afterwards.
            if (onImpressions == Composer.Empty) {
                onImpressions = NoOpListConsumer()
                composer.updateRememberedValue(onImpressions)
            }
            var onLongClick = ComposerGroups.nextGroupRememberedValue(-225279928, composer)
            if (onLongClick == Composer.Empty) {
                onLongClick = IgnoreIntCallbackB()
                composer.updateRememberedValue(onLongClick)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-225287860)
            // A new onProductClick instance forces a new forwarder, so clicks never reach an
            // outdated callback.
            val clickChanged = composer.changed(onProductClick)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick == Composer.Empty) {
                onClick = ProductClickForwarder(onProductClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // selectedCardType receives the item's index, and the flags passed here come from the
            // constructor, not from the invoke parameter.
            ProductCards(
                background = background,
                onImpressions = onImpressions as (Int, List<CompositeProduct>, LayoutCoordinates) -> Unit,
                onLongClick = onLongClick as (Int) -> Unit,
                selectedCardType = index,
                products = products,
                productRows = productRows,
                cardTags = cardTags,
                onClick = onClick as (CompositeProduct) -> Unit,
                null,
                flags = this.flags,
                composer,
                438,
                0,
                576
            )
        } else {
            // Skipping keeps this group's earlier output in place.
            composer.skipToGroupEnd()
        }
    }
}
