/*
 * Draws one reward row made of an icon, the point rate as a percentage, and, when a positive
 * reward amount exists, the formatted amount followed by either a multiple-prices label or a
 * cash-back label. The outer box applies applyMeasuredWidth for the given card unit, then fills
 * the available width, and the row's content is aligned to its top start.
 */
package app.bookmark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCardInfo
import app.bookmark2.FormatUtils.formatNumber
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

/**
 * 點
 * 一個整行的回饋點數組件，包含回饋點數、回饋金額、是否有多個售價等資訊。
 */
@Composable
fun RewardPointsComponent(
    component: ProductCardUnitModel, tagText: String?, productData: ProductCardInfo, modifier: Modifier = Modifier
) {
    // applyMeasuredWidth is a member extension of ProductComposables, so with(ProductComposables)
    // is needed to call it on the modifier with this component.
    Box(modifier = with(ProductComposables) { modifier.applyMeasuredWidth(component) }.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                .withTestTag(tagText),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //回饋點數比例
            Image(painter = painterResource(id = R.drawable.ic_reward_point), contentDescription = null)
            // The rate is shown as given with a percent sign appended, so a pointRate of 5 renders
            // as 5%. alignBy(FirstBaseline) lines its baseline up with the texts that follow.
            Text(text = "${productData.pointRate}%"
                , modifier = Modifier.padding(horizontal = 2.dp).alignBy(FirstBaseline)
                , style = TextStyle(color = ColorPalette.Palette01, fontSize = 12.sp)
            )
            //回饋點數
            productData.pointRewardAmount?.let { amount ->
                // Amounts of zero or less hide both the amount and the
                // label after it; a null amount hides them too.
                if (amount > 0) {
                    // The amount passes through formatNumber before it is inserted into the reward
                    // points string resource.
                    Text(
                        text = stringResource(R.string.bookmark_label_reward_points, formatNumber(amount))
                        , modifier = Modifier.alignBy(FirstBaseline), overflow = TextOverflow.Ellipsis, maxLines = 1
                        , style = TextStyle(color = ColorPalette.Palette11, fontSize = 12.sp)
                    )
                    // 多售價/現金回饋
                    Text(
                        text = if (productData.hasMultiplePrices) stringResource(R.string.bookmark_label_multiple_prices)
                        else stringResource(R.string.bookmark_label_cash_back)
                        , modifier = Modifier.alignBy(FirstBaseline)
                        , style = TextStyle(color = ColorPalette.Palette11, fontSize = 12.sp)
                    )
                }
            }
        }
    }
}
