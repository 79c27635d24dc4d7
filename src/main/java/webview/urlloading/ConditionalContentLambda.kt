package webview.urlloading

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.composeui.ToggleContainer
import app.ui.style.ColorPalette

@SuppressLint("ComposableNaming")
internal class ConditionalContentLambda(private val showContent: Boolean) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        if (showContent) {
         ToggleContainer.showToggle(null,(ColorPalette.Palette20))

        }
    }
}
