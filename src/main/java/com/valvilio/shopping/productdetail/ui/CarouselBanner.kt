/*
 * Shows a paging image banner that seems to loop without end, because the pager has Int.MAX_VALUE
 * pages and each page is mapped back onto frameList with a floor modulus. Each page loads its
 * image with Coil and turns grey and unclickable if loading fails. A looping indicator sits below
 * when there is more than one frame. Drag interactions from the pager toggle a flag that stops and
 * restarts the auto-scroll effect, so automatic paging pauses while the user drags.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.shopcarousel.model.CarouselFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.yield
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CarouselBanner(
    frameList: List<CarouselFrame>,
    autoScrollInterval: Duration = 5.seconds,
    onItemClicked: (CarouselFrame) -> Unit
) {
    // Serves both as the modulus that maps pages onto frames and as the indicator's dot count.
    val actualCount = frameList.size
    // Start in the middle of the page range so the carousel can loop in both directions
    val startIndex = Int.MAX_VALUE / 2
    val failedColor = Color.LightGray
    val hasMultipleImages = frameList.size > 1

    // The banner is a quarter of the screen width tall, so a 400dp wide screen gives a 100dp
    // banner.
    val carouselHeight =
        (LocalConfiguration.current.screenWidthDp / 4).dp

    val pagerState = rememberPagerState(
        initialPage = startIndex
    )

    // Container that holds both the pager and indicator
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager itself
        HorizontalPager(
            count = Int.MAX_VALUE,
            modifier = Modifier
                .height(carouselHeight)
                .fillMaxWidth(),
            userScrollEnabled = hasMultipleImages,
            state = pagerState
        ) { page ->
            val pageOffset = page - startIndex
            // With 3 frames, page startIndex - 1 gives offset -1, and floorMod maps that to 2, so
            // swiping back from the start shows the last frame.
            val actualIndex = pageOffset.floorMod(actualCount)
            // This state is remembered per page. onSuccess resets it, so a page whose image later
            // loads becomes clickable again.
            var backgroundColor by remember { mutableStateOf(Color.White) }
            var isClickEnabled by remember { mutableStateOf(true) }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor)
                    .clickable(isClickEnabled)
                    { onItemClicked.invoke(frameList[actualIndex]) },
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = frameList[actualIndex].imgUrl,
                    contentDescription = null,
                    imageLoader = App.get().coilImageLoader,
                    modifier = Modifier.fillMaxSize(),
                    error = painterResource(R.drawable.ic_placeholder_error_100dp),
                    onSuccess = {
                        backgroundColor = Color.White
                        isClickEnabled = true
                    },
                    onError = {
                        backgroundColor = failedColor
                        isClickEnabled = false
                    }
                )
            }
        }

        // The indicator appears only when paging is possible, which matches userScrollEnabled.
        if (hasMultipleImages) {
            val indicator = Indicator(
                activeColor = colorResource(R.color.shop_secondary_text_color),
                inactiveColor = colorResource(R.color.shop_helper_text_color),
                indicatorWidth = 7.dp,
                indicatorHeight = 7.dp
            )
            // The looping indicator gets the real frame count rather than the pager's huge page
            // count, so it can show which frame is active.
            HorizontalPagerLoopingIndicator(
                pagerState = pagerState,
                count = actualCount,
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 8.dp
                ),
                indicator = indicator
            )
        }
    }

    // Changing this flag re-keys the auto-scroll effect below, which restarts its timer.
    var isUserDragging by remember { mutableStateOf(false) }

    // Keyed on Unit, so this collection runs once for as long as the banner stays in composition.
    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collectLatest { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    isUserDragging = true
                }

                is DragInteraction.Stop, is DragInteraction.Cancel -> {
                    isUserDragging = false
                }
            }
        }
    }

    // When a drag starts, this block leaves composition and its loop is cancelled. When the drag
    // stops, a new effect starts and waits a full interval before moving.
    if (hasMultipleImages && !isUserDragging) {
        LaunchedEffect(isUserDragging) {
            // The yield lets the newly started effect give way once to other work before it starts
            // its first delay.
            yield()
            delay(autoScrollInterval)
            while (true) {
                // The target is one past currentPage, so auto-scroll carries on from wherever the
                // user stopped. The huge page count means no wraparound is needed.
                pagerState.animateScrollToPage((pagerState.currentPage) + 1)
                yield()
                delay(autoScrollInterval)
            }
        }
    }
}

// Remainder that keeps the sign of the divisor, so negative page offsets map into the list
private fun Int.floorMod(other: Int): Int = when (other) {
    // A zero divisor returns the value unchanged instead of dividing by zero.
    0 -> this
    else -> this - floorDiv(other) * other
}
