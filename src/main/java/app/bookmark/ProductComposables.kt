/*
 * Compose pieces for product cards, centred on ProductCardUnitModel. createProductItem decodes the
 * flag bits in its width argument, then captures the results in the model's transition lambda,
 * which renders ProductCardLabel for that model. applyMeasuredWidth ties a card's layout to the
 * same model: each global position update goes through CoordinatesTracker into the model, and once
 * the model's state snapshot holds a value, that snapshot's size fixes the composable's height.
 * AddToBookmarkButton reads the shared BookmarkManager id flow to pick its icon and sends clicks
 * through a remembered OnceAction that shares an isProcessing flag; the remaining composables
 * arrange icons, text and the campaign list.
 */
package app.bookmark

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCardInfo
import app.product.model.ProductCampaigns
import app.compare.ui.FlowRow
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import app.ui.style.ColorPalette
import app.ui.style.ColorPalette as UiColorPalette
import app.bookmark2.BookmarkManager
import com.valvilio.shopping.R
import app.shop.compose.withTestTag

object ProductComposables {

    @Composable
    fun Modifier.applyMeasuredWidth(selection: ProductCardUnitModel): Modifier {

        // Remembered per selection, so recompositions hand onGloballyPositioned the same callback
        // object, while a different model gets a fresh tracker bound to it.
        val tracker = remember(
                selection) { CoordinatesTracker(selection) }
        val positionModifier = Modifier.onGloballyPositioned(tracker)


        // A null snapshot yields null here and leaves the height unconstrained; the elvis in the
        // return then substitutes an empty Modifier.
        val heightModifier = selection.stateSnapshot.value?.run {
                // size.height is in pixels and is converted with the current density, e.g. 300 px
                // at density 2.0 becomes 150.dp.
                val measuredHeight = LocalDensity.current.run { size.height.toDp() }
                Modifier.height(measuredHeight)
        }

        // The caller's chain comes first, then the position callback, then the optional fixed
        // height.
        return this.then(positionModifier.then(heightModifier ?: Modifier))
    }

    /**
     * The integer name becomes the model's id string (42 gives "42"), the second argument is
     * always the literal "product_name", and width is read only as a bit set, never as a size.
     */
    fun createProductItem(name: Int, productDetails: ProductCardInfo,
                          selection: SelectionBroadcaster, bookmarked: Boolean,
                          deliveryDate: String?, width : Int) : ProductCardUnitModel {

        // flag 0x20 selects the button width 14 instead of 17, flag 0x80 drops the arrival date
        var btnWidth =
                if ( width and 0b00100000 != 0) 14 else 17

        // Example: width 0xA0 has both bits set, so the label gets button width 14 and no arrival
        // date; width 0 gives 17 and keeps deliveryDate.
        var arrivalDate = deliveryDate
        if (width and 0b10000000 != 0 ) arrivalDate = null

        return  ProductCardUnitModel("$name",
            "product_name", selection).apply {

            // The lambda captures bookmarked, productDetails, btnWidth and arrivalDate as they are
            // at creation, so later changes need a new lambda; a null date reaches the label as an
            // empty string.
            transition = {
              ProductCardLabel(Modifier, this@apply, bookmarked,
                      productDetails, btnWidth, 0, arrivalDate.orEmpty())
            }
        }
    }

    @Composable fun AddToBookmarkButton(
            productDetail: ProductCardInfo,
            modifier: Modifier = Modifier, tag: String? = null,
            onAddProduct: ((BookmarkClickAction) -> Unit)
            ) {

        val baseSku = productDetail.baseSku

        val runScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Null when the context is not a FragmentActivity; OnceAction receives it as is.
        val fm = (context as? FragmentActivity)?.supportFragmentManager

        val listFlow = BookmarkManager.bookmarkIdsFlow

        // Collecting the shared flow here recomposes the button whenever the bookmarked id set
        // changes, which recomputes didAdd and the icon.
        val keyStatus = listFlow.collectAsState().value


        val didAdd = keyStatus.contains(baseSku)


        // Keyed on baseSku, so a button reused for another product starts with the flag cleared;
        // this same state object is handed to OnceAction.
        val isProcessing = remember(baseSku) {
            mutableStateOf(false) }

        val interactionSource = remember { MutableInteractionSource() }

        val rippleIndication = ripple(bounded = false, radius = 16.dp)


        // Any change to these keys, including didAdd flipping after the flow updates, builds a new
        // OnceAction, so clicks act on the current bookmark state and the current context.
        val clickListener = remember(onAddProduct, isProcessing,
                productDetail, didAdd, context, fm, runScope) {
            OnceAction(onAddProduct,
                    productDetail, didAdd, context, fm, runScope, isProcessing) }


        // A 32 dp box around a 24 dp icon gives a larger touch area, and the unbounded ripple of
        // radius 16 dp spans exactly that box.
        Box(
                modifier = modifier
                        .size(32.dp)
                        .clickable(
                                interactionSource = interactionSource,
                                indication = rippleIndication,
                                onClick = { clickListener.invoke() }
                        )
                        .testTag("addToBookmarkBtn")
                        .withTestTag(tag),
                contentAlignment = Alignment.Center
        ) {
            // Filled icon when the SKU is already bookmarked, outline otherwise; Color.Unspecified
            // keeps the drawable's own colours.
            Icon(
                    painter = painterResource(
                            if (didAdd) R.drawable.ic_filled_bookmark
                            else R.drawable.ic_outline_bookmark),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
            )
        }
    }


    /**
     * Stateless counterpart of the bookmark button with the same 32 dp box and ripple; it always
     * shows the cart outline icon and forwards clicks unchanged.
     */
    @Composable fun AddToCartButton(
            modifier: Modifier,
            tag: String,
            onAddProduct: (() -> Unit)
    ) {

        val interactionSource = remember { MutableInteractionSource() }
        val rippleIndication = ripple(bounded = false, radius = 16.dp)
        // The wrapper is rebuilt only when onAddProduct changes, so clickable otherwise sees the
        // same lambda across recompositions.
        val clickListener = remember(onAddProduct) { { onAddProduct() } }

        Box(
            modifier = modifier
                .size(32.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    onClick = clickListener
                )
                .testTag("addToCartBtn")
                .withTestTag(tag),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_outline_cart),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
    }

    @Composable fun ProductTitle(
            title: String?,
            tag: String?
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            Icon(
                    painter = painterResource(R.drawable.ic_outline_info),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Color.Unspecified
            )


            // Null and empty titles are both skipped, while the info icon is still drawn.
            if (!title.isNullOrEmpty()) {
                Text(
                        text = title,
                        modifier = Modifier.padding(
                                start = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                                fontSize = 10.sp,
                                color = ColorPalette.Palette01,
                                fontWeight = FontWeight.Normal
                        )
                )
            }

            // Only a null tag is skipped; any other value is inserted into the
            // selected_variation_format string.
            if (tag != null) {
                Text(
                        text =
                        stringResource(
                                R.string.selected_variation_format,
                                tag),
                        modifier = Modifier.padding(
                                start = 4.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                                fontSize = 10.sp,
                                color = ColorPalette.Palette03
                        )
                )
            }
        }


    }

    @Composable fun ItemList(
            belowBounds: Modifier,
            coordContainer: ProductCampaigns) {


        coordContainer.campaignList.run {
            // run is inline, so this return leaves ItemList itself and nothing is emitted for an
            // empty campaign list.
            if (isEmpty()) return


            // Only reached with a non-empty list; CampaignInfoList receives that list together
            // with its container.
            FlowRow(
                    modifier = belowBounds,
                    maxLines = 4,
                    content = {

                        CampaignInfoList(this@run, coordContainer)
                    })
        }

    }

    @Composable fun WeightedLabel(
            rawText: String,
            drawableRes: Int
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {


                                        Image(
                                                painter = painterResource(drawableRes),
                                                contentDescription = null,
                                                modifier = Modifier.padding(end = 4.dp)
                                        )



                                        // weight(1f, fill = true) gives the text all row width
                                        // left after the image, so long text is ellipsized instead
                                        // of pushing the image out.
                                        Text(
                                                text = rawText,
                                                modifier = Modifier
                                                        .weight(1.0f,
                                                                true),
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1,
                                                style = TextStyle(
                                                        fontSize = 12.sp,
                                                        color = ColorPalette.Palette11
                                                )
                                        )
                                }
    }

    @Composable fun ProductText(
            orderDate: String
    ) {
        // The height is fixed at 22 dp and the vertical padding takes 4 dp of it, leaving 18 dp
        // for the single 10 sp line, which is centred.
        Box(modifier = Modifier
                .height(22.dp)
                .background(ColorPalette.Palette01)
                .padding(8.dp, 2.dp)) {

                                    Text(
                                            text = orderDate,
                                            modifier = Modifier.align(Alignment.Center),
                                            maxLines = 1,
                                            style = TextStyle(
                                                    fontSize = 10.sp,
                                                    color = UiColorPalette.Palette04
                                            )
                                    )
            }
        }
    }
