/*
 * Shows a search result count in a rounded dark overlay that fades in and out. The caller's
 * visibility state drives a remembered local flag, and only that flag feeds the animation. Turning
 * visible shows the count at once, GONE hides it after a five-second delay, and GONE_NOW hides it
 * immediately.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * How long the count stays on screen after visibility turns GONE, before it fades out.
 */
private val displayDuration = 5.seconds

@Composable
fun SearchResultCount(
    countState: State<Int>,
    visibilityState: State<Visibility>,
) {
    // Keeps the State object from the first composition; reads of its value still recompose when
    // that value changes.
    val count = remember { countState }
    val visibility = remember { visibilityState }

    // Set initial visibility state based on initial visibility
    val visibilityInitialState = visibility.value.visible
    // Starts from the caller's visibility at first composition, so a count that begins visible
    // shows without waiting.
    val isVisible = remember { mutableStateOf(visibilityInitialState) }

    // Acts only when the caller's visibility and the local flag disagree; once they match, neither
    // branch touches the flag.
    if (!visibility.value.visible && isVisible.value) {
        // GONE hides the count after the display duration, GONE_NOW hides it immediately
        when (visibility.value) {
            Visibility.GONE -> {
                // Keyed on Unit, the delay starts once when this branch enters composition. If
                // visibility turns visible before it ends, the branch leaves composition and the
                // coroutine is cancelled, so the count stays shown.
                LaunchedEffect(Unit) {
                    delay(displayDuration)
                    isVisible.value = false
                }
            }
            Visibility.GONE_NOW -> {
                isVisible.value = false
            }
            else -> {
                /* do nothing in else case */
            }
        }
    } else if (visibility.value.visible && !isVisible.value) {
        isVisible.value = true
    }

    AnimatedVisibility(
        visible = isVisible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    Colors.blackOverlay,
                    shape = RoundedCornerShape(Dimens.spacingLarge)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // GMUtils.buildSearchCount formats the count before it is inserted into the
            // search_result_count string.
            Text(
                text = stringResource(
                    id = R.string.search_result_count,
                    GMUtils.buildSearchCount(count.value)
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        horizontal = Dimens.spacingMedium,
                        vertical = Dimens.spacingSmall
                    ),
                style = TextStyle(
                    color = Color.White,
                    fontSize = Dimens.textSizeSmall,
                    fontWeight = FontWeight.W400,
                    lineHeight = Dimens.textSizeLarge
                )

            )
        }
    }
}
