/*
 * Draws a full-size overlay driven by the layout's loading state. While loading, it adds a
 * translucent scrim and a centered indicator, and it picks the status bar color from the same
 * flag.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import app.composeui.LoadingIndicator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvilio.shopping.category.ui.RakutenLoadingLayout

/**
 * Compose content of [RakutenLoadingLayout]: a full-size layer that, while
 * loading, dims the content with a translucent scrim and shows a centered
 * loading indicator.
 */
internal class LoadingLayoutContent(
    private val layout: RakutenLoadingLayout,
) {
    @Composable
    operator fun invoke() {
        val scrimAlpha = Color(1f, 1f, 1f, 0.5f)

        // remember keeps one state object across recompositions, and reading it through by makes
        // this content recompose when isLoading changes.
        val loadingState = remember { layout.loadingState }
        val isLoading by loadingState

        rememberSystemUiController().setStatusBarColor(
            if (isLoading) Color.White.compositeOver(scrimAlpha) else Color.White
        )

        // The Unit key starts the pointer loop once and never restarts it on recomposition. The
        // coroutine ends only when this modifier leaves composition.
        var modifier: Modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keep receiving pointer events on the whole layer
                awaitPointerEventScope {
                    while (true) {
                        // Events are awaited on the Main pass but no consume call is made here.
                        awaitPointerEvent(PointerEventPass.Main)
                    }
                }
            }
        // The scrim is applied only while loading, so the layer has no background otherwise.
        if (isLoading) {
            modifier = modifier.background(scrimAlpha, RectangleShape)
        }
        ConstraintLayout(modifier = modifier) {
            val (progress) = createRefs()
            if (isLoading) {
                LoadingIndicator(Modifier.constrainAs(progress, ParentConstraints))
            }
        }
    }
}
