/*
 * Draws a collapsible header block inside a lazy list. The block holds a tappable title bar with
 * an info icon, a two-tab bar for daily versus weekly frequency, and a closing divider. Visibility
 * is read from the shared expanded state, which the caller owns. Nothing here writes to it, so
 * collapsing or expanding must happen in the caller, for example inside onClick. Title-bar taps go
 * to onClick, and tab taps report DAILY or WEEKLY through onSelect. The highlighted tab comes only
 * from the frequency passed in, so a tap changes the highlight only after the caller supplies a
 * new frequency.
 */
package app.ranking

import com.valvilio.shopping.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette

internal class StickyHeaderContent(
    private val expanded: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val frequency: RankingRepository.Frequency,
    private val onSelect: (RankingRepository.Frequency) -> Unit,
    private val title: String,
) {

    /**
     * Because expanded.value is read inside composition, any change to that state recomposes this
     * item and starts the enter or exit animation.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Expanding animates the height from zero while fading in. Collapsing shrinks and fades
        // out, and the content then leaves composition until expanded becomes true again.
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.White),
                color = ColorPalette.White,
                elevation = 0.dp,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorPalette.White),
                ) {
                    Spacer(Modifier.height(12.dp))

                    // Modifier order matters here. The padding comes before height, background and
                    // clickable, so the 16dp side margins are neither painted nor tappable, and
                    // only the 28dp-high inner bar calls onClick.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .height(28.dp)
                            .background(ColorPalette.Palette12)
                            .clickable { onClick() },
                        shape = RoundedCornerShape(4.dp),
                        border = BorderStroke(0.5.dp, ColorPalette.White),
                    ) {
                        // The row lays a 70%-alpha Palette22 tint and its own 0.5dp white rounded
                        // border over the bar, matching the surface's 4dp corners.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ColorPalette.Palette22.copy(alpha = 0.7f))
                                .border(BorderStroke(0.5.dp, ColorPalette.White), RoundedCornerShape(4.dp)),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A weight of 1f gives the title all width left over after the icon. A
                            // long title therefore wraps or is cut within that space rather than
                            // pushing the icon off the bar.
                            Text(
                                text = title,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 16.dp),
                                style = TextStyle(
                                    color = ColorPalette.Palette05,
                                    fontSize = 14.sp,
                                ),
                            )
                            // With a null content description, the icon is treated as decorative
                            // and is skipped by accessibility services.
                            Image(
                                painter = painterResource(R.drawable.ic_info_outline),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(12.dp),
                            )
                        }
                    }
                    // This 12dp gap, together with the ones above and below, gives the block even
                    // vertical spacing between its sections.
                    Spacer(Modifier.height(12.dp))

                    // Two tabs; the first one is selected while the daily ranking is shown
                    TwoButtonBar(
                        Modifier.padding(horizontal = 16.dp),
                        stringResource(R.string.tech),
                        stringResource(R.string.new_products),
                        frequency == RankingRepository.Frequency.DAILY,
                        remember(onSelect) { { onSelect(RankingRepository.Frequency.DAILY) } },
                        remember(onSelect) { { onSelect(RankingRepository.Frequency.WEEKLY) } },
                    )

                    // The divider is the last element of the block, so it marks where the header
                    // ends and the list items below it begin.
                    Spacer(Modifier.height(12.dp))

                    // The 1dp divider spans the full width, because it is not inside the 16dp
                    // horizontal padding used by the title bar and tabs.
                    Divider(
                        color = ColorPalette.Palette15,
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}
