/*
 * Holds one composable list-item lambda that draws a full-width divider in the lightest_gray color
 * resource.
 */
package app.notification.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valvilio.shopping.R

object ItemDividerHolder {
    /**
     * Created once with the object, so every getDividerItem call returns this same lambda
     * instance.
     */
    private val dividerItem: @Composable LazyItemScope.() -> Unit = {
        val color = colorResource(id = R.color.lightest_gray)
        val modifier = Modifier.fillMaxWidth()
        Divider(modifier = modifier, color = color)
    }

    fun getDividerItem(): @Composable LazyItemScope.() -> Unit {
        return this.dividerItem
    }
}
