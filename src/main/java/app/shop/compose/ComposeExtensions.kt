/*
 * Small Compose helpers: font sizes that ignore the user's font scale, optional test tags exposed
 * as resource ids, a measured screen width, and a plain white background.
 */
package app.shop.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import app.ui.style.ColorPalette
import kotlin.math.roundToInt

/**
 * Provides a nullable FragmentManager to the composition, and it is null wherever no provider sets
 * it.
 */
val localNonScaledSp = staticCompositionLocalOf<FragmentManager?> { null }

/**
 * Dividing by fontScale cancels the system scaling: at fontScale 1.5, 12 gives 8.sp, which renders
 * like 12 sp at scale 1.
 */
@Composable
fun getNonScaledSp(sp: Int): TextUnit = (sp / LocalDensity.current.fontScale).sp

/**
 * A null or blank tag returns the modifier unchanged; otherwise the tag is also exposed as a
 * resource id for UI tests.
 */
fun withTestTag(modifier: Modifier, tag: String?): Modifier =
    if (!tag.isNullOrBlank()) {
        modifier
            .testTag(tag)
            .semantics(mergeDescendants = false, properties = TestTagSemantics())
    } else {
        modifier
    }
@JvmName("withTestTagOf")
fun Modifier.withTestTag(tag: String?): Modifier = withTestTag(this, tag)

@Composable
fun rememberSizeInfo(): Pair<State<Int>, Modifier> {
    val orientation = LocalConfiguration.current
    val density = LocalDensity.current

    // Starts from the configuration's screen width in dp and after that is changed only by the
    // layout callback below.
    val screenWidth = remember { mutableIntStateOf(orientation.screenWidthDp) }
    val screenWidthState = remember { derivedStateOf { screenWidth.intValue } }

    // Keyed on density so the conversion picks up the current density after it changes.
    val modifier = remember(density) {
        Modifier.onGloballyPositioned {
            // Converts the measured pixel width to dp: 1080 px at density 2.625 gives 411.43,
            // which rounds to 411.
            screenWidth.intValue = (it.size.width / density.density).roundToInt()
        }
    }
    return screenWidthState to modifier
}

/**
 * Paints a white rectangle behind the content.
 */
fun Modifier.noIndication(): Modifier = this.background(
    color = ColorPalette.White,
    shape = RectangleShape,
)
