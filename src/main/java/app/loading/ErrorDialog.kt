/*
 * Renders a full-width bar under a divider with two equal-width text actions, retry on the left
 * and manual category entry on the right. Each action is clickable only when its own condition
 * holds, and the same condition is passed to StyledText as its active flag. The flag then chooses
 * which of the two given styles it uses. The selected node is handed back through onSelect.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R
import app.ui.StyledText
import app.ui.inverseStyle
import app.ui.primaryStyle
import app.ui.secondaryStyle
import app.ui.accentStyle
import app.shop.compose.withTestTag
import category.tree.CategoryUiNode

@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    categoryNode: CategoryUiNode?,
    retryTag: String?,
    selectTag: String?,
    onRetry: () -> Unit,
    onSelect: (CategoryUiNode) -> Unit,
) {
    // Retry is enabled only for a non-null node whose data id is not "0". Null data also counts,
    // because null != "0".
    val isSuggestion = categoryNode != null && categoryNode.data?.id != "0"
    Column(modifier = modifier.fillMaxWidth()) {
        Divider(color = colorResource(R.color.context_spending_option_divider), thickness = 1.dp)
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            StyledText(
                modifier = withTestTag(Modifier.padding(end = 4.dp).weight(1f), retryTag)
                    .clickable(enabled = isSuggestion) { onRetry() },
                text = stringResource(R.string.try_again),
                active = isSuggestion,
                activeStyle = secondaryStyle(),
                inactiveStyle = inverseStyle(),
            )
            // Enabled for any non-null node, including one with id "0", so manual entry can stay
            // available while retry is disabled.
            StyledText(
                modifier = withTestTag(Modifier.padding(start = 4.dp).weight(1f), selectTag)
                    .clickable(enabled = categoryNode != null) { categoryNode?.let(onSelect) },
                text = stringResource(R.string.mra_enter_cat_manually),
                active = categoryNode != null,
                activeStyle = primaryStyle(),
                inactiveStyle = accentStyle(),
            )
        }
    }
}
