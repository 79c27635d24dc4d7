/*
 * Lays out a top bar from two references that it takes from topState: the logo area is placed with
 * TopBarEndConstraints and the toolbar row with TopBarStartConstraints. A non-blank title goes
 * through an image request built from the context and is drawn by AsyncImage with the app's image
 * loader. Otherwise a spacer filled with the background color takes the same place. Button state
 * and click callbacks pass unchanged to StartToolbar.
 */
package app.topbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import coil.compose.AsyncImage
import com.valvilio.shopping.App
import g1.r_2

@Composable
fun TopBarContent(
    topState: r_2,
    onNavigate: () -> Unit,
    title: String?,
    colors: AppTopColors,
    context: Context,
    iconState: State<Boolean>,
    onBack: () -> Unit,
    searchState: State<Boolean>,
    onSearch: () -> Unit,
    onMenu: () -> Unit,
    onCart: () -> Unit
) {
    topState.d()

    topState.c()
    val logoRef = topState.b()
    val startToolbarRef = topState.b()

    val logoModifier = r_2.a(Modifier, logoRef, TopBarEndConstraints)

    // title 非空时作为图片数据加载，否则只绘制背景色
    if (!title.isNullOrBlank()) {
        // The request gets a ColorDrawable of the scheme's background color, converted from the
        // Compose Color to an ARGB int.
        val requestBuilder = C3.i_2.a_2(context)
        requestBuilder.c = title
        requestBuilder.l = false
        requestBuilder.r = ColorDrawable(colors.background.toArgb())
        requestBuilder.q = 0
        // App.instance!! throws if no App instance is set when this image branch runs.
        AsyncImage(
            model = requestBuilder.a(),
            contentDescription = null,
            imageLoader = App.instance!!.imageLoader(),
            modifier = logoModifier,
            alignment = f0.b_2.a_2.h,
            contentScale = B0.j.a_2.c
        )
    } else {
        // The spacer reuses logoModifier, so the logo area keeps the same constraints whether or
        // not an image is shown.
        Spacer(logoModifier.background(colors.background, RectangleShape))
    }

    Row(
        modifier = r_2.a(Modifier, startToolbarRef, TopBarStartConstraints),
        horizontalArrangement = D.b_2.b,
        verticalAlignment = f0.b_2.a_2.m
    ) {
        StartToolbar(
            iconState = iconState,
            onBack = onBack,
            searchState = searchState,
            onSearch = onSearch,
            onMenu = onMenu,
            onCart = onCart
        )
    }
}
