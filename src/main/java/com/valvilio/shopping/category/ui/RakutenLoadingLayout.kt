package com.valvilio.shopping.category.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.loading.LoadingLayoutContent

/** A full-size overlay view; while loading, [LoadingLayoutContent] dims the screen and shows the indicator. */
class RakutenLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    @Composable
    override fun Content() {
        LoadingLayoutContent(this)()
    }
}
