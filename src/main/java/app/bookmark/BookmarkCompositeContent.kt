/*
 * Draws the action row of a product card inside a full-width Box that holds a ConstraintLayout. A
 * cart button appears only for buyable products, and the bookmark button always appears and is
 * given the BookmarkActionHandler. A bordered clickable text box appears only while isVisible
 * holds true, and it calls onRetry. Test tags come from ProductExtras, so a null state gives null
 * tags throughout.
 */
package app.bookmark

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.layoutId
import app.bookmark.action2.BookmarkActionHandler
import app.design.borderStroke
import app.product.model.ProductCardInfo
import app.testtag.withTestTag
import app.theme.ColorPalette

/**
 * state and isVisible are nullable; onClick is passed unchanged to the cart button.
 */
internal class BookmarkCompositeContent(
    private val productData: ProductCardInfo,
    private val state: ProductExtras?,
    private val onClick: (() -> Unit)?,
    private val unit: BookmarkActionHandler,
    private val isVisible: State<Boolean>?,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier, selectionListener: SelectionListener) {
        Box(modifier = modifier.fillMaxWidth()) {
            // remember keeps one BookmarkConstraints instance across recompositions, but the
            // ConstraintSet wrapper around it is rebuilt on each recomposition.
            val constraints = ConstraintSet(remember { BookmarkConstraints() })
            // Fills the box, then insets children 8dp on the left and right and 12dp on top.
            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .padding(top = 12.dp)
            ) {
                // isBuyable is read on every recomposition, so a false value leaves the cart
                // button out of the layout entirely.
                if (productData.isBuyable) {
                    ProductComposables.AddToCartButton(
                        Modifier.padding(start = 4.dp),
                        state?.cartButtonTag,
                        onClick
                    )
                }

                // The bookmark button has no condition and gets the same handler instance passed
                // to this class.
                ProductComposables.AddToBookmarkButton(
                    productData,
                    Modifier.padding(start = 8.dp),
                    state?.bookmarkButtonTag,
                    unit
                )

                // Reading isVisible.value during composition makes this block recompose when that
                // State changes; a null State or false hides the box.
                if (isVisible?.value == true) {
                    // layoutId lets the constraint set place this box by the "actionButton" id.
                    // The ripple is unbounded with a 15dp radius, and the interaction source is
                    // remembered so it survives recomposition. RoundedCornerShape(4) rounds
                    // corners by 4 percent of the size.
                    Box(
                        modifier = Modifier
                            .layoutId("actionButton")
                            .clickable(
                                indication = rememberRipple(bounded = false, radius = 15.dp),
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = { onRetry() }
                            )
                            .withTestTag(state?.actionButtonTag)
                            .border(borderStroke(ColorPalette.ButtonBorder, 1), RoundedCornerShape(4)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text comes from a string resource id, is drawn at 12sp, and has 8dp
                        // padding inside the bordered box.
                        Text(
                            text = stringResource(2131886725),
                            modifier = Modifier.padding(8.dp),
                            style = TextStyle(
                                color = ColorPalette.Palette09,
                                fontSize = 12.sp
                            ),
                        )
                    }
                }
            }
        }
    }
}
