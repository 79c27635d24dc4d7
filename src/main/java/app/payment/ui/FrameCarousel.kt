/*
 * Shows an image carousel of CarouselFrame items that wraps around without end and advances by
 * itself, with page indicators underneath. The pager has Int.MAX_VALUE pages and starts at the
 * midpoint, and each page maps back onto the list by modulo, so swiping either way keeps cycling.
 * Each page loads its image with Coil; when the load fails, the page turns white and stops taking
 * clicks. A drag listener sets isDrag, and a timed loop scrolls one page forward every delay while
 * no drag is under way. With a single frame there is no scrolling, swiping or indicator row.
 */
package app.payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pager.rememberPagerState
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.valvilio.shopping.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.yield
import shop.carousel.CarouselFrame
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Composable
fun showFrames(frameList: List<CarouselFrame>, delay: Duration = 5.seconds,
                       aspectRatio: Float = 4f, onItemClicked: (CarouselFrame) -> Unit) {
    // Swiping, auto-advance and the indicators need more than one frame.
    val cascading = frameList.size > 1
    val errorBackground = Color.White
    val realImages = frameList.size
    // Start in the middle of a virtually endless page range so the carousel can scroll both ways.
    val pagerState = rememberPagerState(Int.MAX_VALUE / 2)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page p shows frame (p - Int.MAX_VALUE / 2) mod size. Unlike %, mod stays non-negative.
        // With 3 frames, the start page shows frame 0 and the page just before it (offset -1)
        // shows frame 2.
        HorizontalPager(
            count = Int.MAX_VALUE,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(aspectRatio),
            state = pagerState,
            userScrollEnabled = cascading
        ) { page ->
            val index = (page - Int.MAX_VALUE / 2).mod(realImages)
            // This state is remembered per page, so each page's load result sets only its own
            // background and clickability. A later successful load restores both.
            var carouselBg by remember { mutableStateOf(Color.Transparent) }
            var showVisible by remember { mutableStateOf(true) }

            // Clicks are ignored after a failed load. Otherwise the callback receives the frame at
            // this page's index.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(carouselBg)
                    .clickable(enabled = showVisible) { onItemClicked(frameList[index]) },
                contentAlignment = Alignment.Center
            ) {
                val frame = frameList[index]
                val url = frame.imgUrl
                val errorPainter = painterResource(2131230875)
                // App.instance must already be set when this composes, or the !! throws.
                val imageLoader = App.instance!!.imageLoader()

                // On failure the error painter is drawn over the white background set in onError.
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    error = errorPainter,
                    onSuccess = {
                        carouselBg = Color.Transparent
                        showVisible = true
                    },
                    onError = {
                        carouselBg = errorBackground
                        showVisible = false
                    }
                )
            }
        }

        if (cascading) {
            // The indicators are given the real frame count, not the virtual page count.
            PagerIndicators(
                pagerState = pagerState,
                pageCount = realImages,
                modifier = Modifier.padding(vertical = 8.dp),
                spacing = 0.dp,
                style = PagerIndicatorStyle(
                    pagerSelectedIndicatorColor = colorResource(Res.color.active),
                    pagerUnSelectIndicatorColor = colorResource(Res.color.other_slot),
                    selectedSize = 7.dp,
                    unselectedSize = 7.dp
                )
            )
        }
    }
    // isDrag decides whether the auto-advance effect below is part of the composition.
    var isDrag by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // This collector runs for as long as the composable does. It sets isDrag on drag start and
        // clears it on stop or cancel; any other interaction leaves it unchanged.
        pagerState.interactionSource.interactions.collectLatest { interaction ->
            when (interaction) {
                is DragInteraction.Start -> isDrag = true
                is DragInteraction.Stop,
                is DragInteraction.Cancel -> isDrag = false
            }
        }
    }
    // Auto-advance while the user is not dragging the pager.
    if (cascading && !isDrag) {
        // When a drag starts, this effect leaves the composition and its loop is cancelled. When
        // the drag ends, the effect comes back and the timer starts again, so auto-advance waits a
        // full delay after each swipe.
        LaunchedEffect(isDrag) {
            while (true) {
                // yield lets other work on the dispatcher run and checks for cancellation before
                // each wait.
                yield()
                delay(delay)
                // Steps one page forward from the current page. Starting from the midpoint leaves
                // about 1073741823 pages before the end of the range.
                pagerState.animateScrollToPage((pagerState.currentPage + 1))
            }
        }
    }
}
