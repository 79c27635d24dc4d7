/*
 * Draws a full-width white header row with a title and, only when hasSeeAll is true, a see-all
 * text button that calls onSeeAllClick. Each tag parameter goes to withTestTag on the row, the
 * title or the button respectively.
 */
package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

@Composable
fun SectionHeaderWithAction(title: String, hasSeeAll: Boolean, onSeeAllClick: () -> Unit, sectionTag: String?, titleTag: String?, buttonTag: String?) {
    Row(modifier = Modifier.fillMaxWidth().background(Color.White, RectangleShape).withTestTag(sectionTag).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f makes the title take all width the button leaves, which pushes the button to
        // the right end.
        Text(
            text = title,
            modifier = Modifier.weight(1f).withTestTag(titleTag),
            color = ColorPalette.Palette05,
            fontSize = 17.sp,
        )
        // When hasSeeAll is false, onSeeAllClick and buttonTag go unused.
        if (hasSeeAll) {
            TextButton(onClick = onSeeAllClick, modifier = Modifier.withTestTag(buttonTag)) {
                Text(text = stringResource(R.string.clp_modal_product__see_all))
            }
        }
    }
}
