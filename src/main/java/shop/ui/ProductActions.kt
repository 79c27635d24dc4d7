/*
 * Draws a 56 dp action bar for a shop screen, with a divider beneath it. ProductActions chooses
 * which ActionButton entries to show from three flags. All products and Share are always present,
 * so the bar holds between two and five buttons. Each ActionButton stacks an icon over a label and
 * passes its click to the lambda the caller supplied. Test tags are read from the optional
 * ShopTopTabBarTestTags, so every tag lookup uses a safe call.
 */
package shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import com.valvilio.shopping.R

@Composable
fun ProductActions(
    showCategoryButton: Boolean,
    showCampaignButton: Boolean,
    showChatButton: Boolean,
    onAllProductClick: () -> Unit,
    onCategoryClick: () -> Unit,
    onCampaignClick: () -> Unit,
    onChatClick: () -> Unit,
    onShareClick: () -> Unit,
    testTags: ShopTopTabBarTestTags?
) {
    // Top-aligned column, so the divider always sits directly under the button row.
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has a fixed 56 dp height, and each ActionButton fills that height so its centred
        // icon and label sit in the middle of the bar.
        Row (
            modifier =
            Modifier
                .fillMaxWidth()
                .noIndication()
                .withTestTag(testTags?.section)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every button gets weight 1f, so the row is split evenly. With all three flags true,
            // five buttons each take a fifth of the width. With all flags false, the two fixed
            // buttons each take half.
            ActionButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.all_products_bg_32,
                labelRes = R.string.label_all_products,
                onClick = onAllProductClick,
                testTag = testTags?.allProductsButton
            )

            // The optional buttons keep a fixed order between the first and last buttons:
            // category, then campaign, then chat.
            if (showCategoryButton) {
                ActionButton(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.product_categories_bg_32,
                    labelRes = R.string.label_product_categories,
                    onClick = onCategoryClick,
                    testTag = testTags?.categoryButton
                )
            }

            if (showCampaignButton) {
                ActionButton(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.product_campaigns_bg_32,
                    labelRes = R.string.label_campaigns,
                    onClick = onCampaignClick,
                    testTag = testTags?.campaignButton
                )
            }

            if (showChatButton) {
                ActionButton(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.ic_chat_outline_grey900_32,
                    labelRes = R.string.label_chat,
                    onClick = onChatClick,
                    testTag = testTags?.chatButton
                )
            }

            // Share is always rendered last, whatever the flags say.
            ActionButton(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_share_black_24dp,
                labelRes = R.string.label_share,
                onClick = onShareClick,
                testTag = testTags?.shareButton
            )
        }

        // Drawn outside the row, so it spans the column's width below the whole bar.
        Divider(color = ColorPalette.Palette15)
    }
}

/**
 * The caller's modifier is applied first, which keeps the weight from the Row. The click handler
 * covers the whole column, so tapping the icon, the gap or the label all trigger onClick.
 */
@Composable
fun ActionButton(
    modifier: Modifier,
    iconRes: Int,
    labelRes: Int,
    onClick: () -> Unit,
    testTag: String?
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .withTestTag(testTag)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description, so the label text below is what describes the button.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // A 2 dp gap keeps the 24 dp icon apart from the label.
        Spacer(modifier = Modifier.height(2.dp))
        // The 3 dp horizontal padding comes before fillMaxWidth, so the centred 10 sp label wraps
        // within the button width minus 6 dp.
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.padding(horizontal = 3.dp).fillMaxWidth(),
            color = colorResource(id = R.color.text_main_black),
            fontSize = 10.sp,
            textAlign = TextAlign.Center
        )
    }
}
