/*
 * Shows a list of Frame images in a horizontal pager that appears endless, with page dots below
 * and a thin divider at the bottom, and passes a tapped frame's link URL to onUrlClick. The frame
 * count sets the page count and the starting page. The pager state is shared by three parts: the
 * effect that recentres it after each scroll, the page content that picks a frame by page index
 * modulo the frame count, and the dots that highlight the same modulo result. With one frame there
 * is a single page, no dots and no recentring; with no frames there are no pages.
 */
package app.carousel

import app.ui.style.ColorPalette
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.Frame
import com.valvilio.shopping.App
import app.shop.compose.withTestTag
import app.productdetail.ui.toUriBuilder

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FrameCarousel(
    frames: List<Frame>,
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1.78f,
    onUrlClick: (String) -> Unit,
    testTag: String,
    contentDescription: String,
) {
    // Multiple frames repeat many times and start in the middle so they can be swiped in both directions.
    val pageCount = if (frames.size > 1) frames.size * 1000 else frames.size
    // pageCount / 2 is frames.size * 500, which divides evenly by frames.size, so the pager starts
    // on frame 0: with 3 frames, 1500 % 3 = 0.
    val initialPage = if (frames.size > 1) pageCount / 2 else 0
    // The state is remembered across recompositions, so initialPage only applies when the state is
    // first created.
    val pagerState = rememberPagerState(initialPage = initialPage)

    // Runs when scrolling stops. It snaps the pager back to the matching page in the middle block,
    // so repeated swiping cannot reach either end. With 3 frames, initialPage is 1500; landing on
    // 1504 gives 1504 % 3 = 1, so it scrolls to 1501.
    LaunchedEffect(pagerState.isScrollInProgress) {
        // This effect also runs on first composition and whenever a scroll starts; only the
        // stopped state with several frames moves the pager.
        if (frames.size > 1 && !pagerState.isScrollInProgress) {
            val targetPage = pagerState.currentPage % frames.size
            // scrollToPage jumps without animation, and the target shows the same frame, so the
            // jump is not visible.
            pagerState.scrollToPage(targetPage + initialPage)
        }
    }

    // Lays out the pager area, the optional dot row and the bottom divider, in that order.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .withTestTag(testTag)
                .background(Color.White, RectangleShape),
    ) {
        // The pager's height comes from its width: with the default 1.78, an inner width of 356dp
        // gives a height of 200dp.
        Box(
            modifier =
                Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .background(Color.White, RectangleShape),
        ) {
            HorizontalPager(
                pageCount = pageCount,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
            ) { page ->
                val currentFrame = if (frames.isNotEmpty()) frames[page % frames.size] else null
                val imageUrl = currentFrame?.imageUrlMultiLang?.value.toUriBuilder().build().toString()
                val url = currentFrame?.urlMultiLang?.value
                // ContentScale.Fit shows the whole image inside the box, leaving blank white space
                // when its ratio differs from aspectRatio.
                AsyncImage(
                    model = imageUrl,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .withTestTag(contentDescription)
                            .clickable {
                                // Taps on a frame without a link URL are ignored.
                                url?.let { onUrlClick(it) }
                            },
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                    imageLoader = App.instance!!.imageLoader,
                )
            }
        }
        // Dots appear only when there is more than one frame.
        if (frames.size > 1) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White, RectangleShape)
                    .padding(top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One dot per frame; reading currentPage here redraws the dots as the page
                // changes, so page 1502 with 3 frames highlights dot 2.
                repeat(frames.size) { iteration ->
                    val isSelected = (pagerState.currentPage % frames.size) == iteration
                    // Each dot is an 8dp circle with 4dp on each side, so dot centres are 16dp
                    // apart.
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = 4.dp)
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(
                                    if (isSelected) ColorPalette.Palette01 else ColorPalette.Palette15,
                                    RectangleShape,
                                ),
                    )
                }
            }
        }
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(color = ColorPalette.Palette19),
        )
    }
}
