/*
 * Compose UI for bookmark screens. `Banner` shows an action bar only while a launcher reports it
 * is processing and the layout is not compact. `rankSalesBadge` captures a product, a sold-out
 * flag and a rank when it is called, and returns a composable lambda. That lambda later gets a
 * modifier and a listener and draws the product image with sales labels and a rank badge stacked
 * over it.
 */
package app.bookmark

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bookmark.action2.BookmarkLauncher
import com.valvilio.shopping.common.ui.widget.ProductImageRoundCornerType
import app.product.image.ProductImageContent
import app.product.model.ProductCardInfo
import app.search3.SalesStatus
import app.ui.style.ColorPalettes

/**
 * Collects `isProcessing` as lifecycle-aware state, so the banner recomposes when it changes; a
 * compact layout or an idle launcher draws nothing.
 */
@Composable
fun Banner(
    controller: BookmarkLauncher,
    isCompact: Boolean,
    modifier: Modifier = Modifier
) {
    val isOperating = controller.isProcessing.collectAsStateWithLifecycle().value
    if (isOperating && !isCompact) {
        ActionBar(modifier)
    }
}

/**
 * The returned Box stacks three children in order (image, labels column at top-start, rank box at
 * center-start), so each later child is drawn over the earlier ones.
 */
fun rankSalesBadge(
    item: ProductCardInfo,
    showSoldOutLabel: Boolean,
    rank: Int
): @Composable (Modifier, SelectionListener) -> Unit = { modifier, selectionListener ->
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The image is 170dp square, inset 4dp from the start and top edges, with only its top
        // corners rounded.
        ProductImageContent(
            modifier = Modifier
                .size(170.dp)
                .padding(
                    start = 4.dp,
                    top = 4.dp
                ),
            imageModel = item.imageUrl,
            0,
            imageContentScaleMode = ProductImageRoundCornerType.TOP,
            useHdrImage = item.isHdr,
        ) { }
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val salesStatus = item.salesStatus
            // The status label is picked from the sales status: STOP always shows the sold-out
            // text, SOLD_OUT shows it only when `showSoldOutLabel` is true, and any status not
            // listed here gets no label.
            val statusLabel = when (salesStatus) {
                SalesStatus.OFF_SALE_COMINGSOON -> {
                    stringResource(R.string.label_upcoming)
                }

                SalesStatus.RESERVED -> {
                    stringResource(R.string.label_reserved)
                }

                SalesStatus.PARTIALLY_RESERVED -> {
                    stringResource(R.string.label_reserved_partially)
                }

                SalesStatus.STOP -> {
                    stringResource(R.string.label_sold_out)
                }

                SalesStatus.SOLD_OUT -> {
                    if (showSoldOutLabel) stringResource(R.string.label_sold_out) else null
                }

                else -> null
            }
            // This is true only for ON_SALE with the flag set. ON_SALE gets no status label above,
            // so at most one of the two labels is non-null at a time.
            val displayStockLabel =
                salesStatus == SalesStatus.ON_SALE &&
                showSoldOutLabel
            val stockLabel = if (displayStockLabel) stringResource(R.string.label_sold_out) else null
            statusLabel?.let {
                SalesLabel.ProductText(
                    text = it
                )
            }
            // Because the status label is always null when this label is present, the spacer
            // pushes this label 4dp down from the top of the column instead of separating two
            // labels.
            stockLabel?.let {
                Spacer(modifier = Modifier.height(4.dp))
                SalesLabel.ProductText(
                    text = it
                )
            }
        }
        // A 64dp white tile with a 1dp outline, both using the same 4dp corner shape so the border
        // follows the background's rounded edge.
        Box(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterStart)
                .background(Color.White, RoundedCornerShape(4.dp))
                .border(BorderStroke(1.dp, ColorPalettes.Outline), RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Ranks 1 and 2 get their own icons, and every other rank up to 3 falls to bronze.
                // That includes 0 and negative values: rank 0 shows the bronze icon with the C3
                // text colour.
                if (rank <= 3) {
                    val rankBadgeId = when (rank) {
                        1 -> { R.drawable.ic_badge_crown }
                        2 -> { R.drawable.ic_badge_silver }
                        else -> { R.drawable.ic_badge_bronze }
                    }
                    // `Color.Unspecified` turns off tinting, so the drawable keeps its own
                    // colours.
                    Icon(
                        painter = painterResource(id = rankBadgeId),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color.Unspecified
                    )
                }
                // The text has a fixed 29dp height so that, with the 28dp icon, the badge fits the
                // 64dp tile; ranks above 3 show only this number.
                Text(
                    text = rank.toString(),
                    modifier = Modifier.height(29.dp),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = TextStyle(
                        color = when (rank) {
                            1 -> { ColorPalettes.C5 }
                            2 -> { ColorPalettes.C4 }
                            3 -> { ColorPalettes.C6 }
                            else -> { ColorPalettes.C3 }
                        },
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    ),
                )
            }
        }
    }
}
