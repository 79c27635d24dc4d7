/*
 * Draws a text-only option button whose border, background and text colors come from one of two
 * ButtonStyle values, picked by isActive, and defines four composable getters that build the
 * confirm and deselect styles from color resources. The getters read colorResource, so they must
 * be called inside composition.
 */
@file:JvmName("OptionButtonKt")

package com.valvilio.shopping.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

/**
 * Applies a style depending on the button's active state.
 * Use getActiveStyleForConfirm() / getInactiveStyleForConfirm() for "確認" button and use
 * getActiveStyleForDeselect() / getInactiveStyleForDeselect() for "選択を解除" button.
 */
@Composable
fun OptionButton(
    modifier: Modifier = Modifier,
    text: String,
    isActive: Boolean,
    activeStyle: ButtonStyle,
    inactiveStyle: ButtonStyle
) {
    // Both styles are always passed in; isActive only selects which one is drawn.
    val style = if (isActive) activeStyle else inactiveStyle

    // Only 13dp vertical padding is set, so width and horizontal placement come from the caller's
    // modifier; border and background share the same 4dp rounded shape.
    Text(
        text = text,
        modifier = modifier
            .border(1.dp, style.borderColor, RoundedCornerShape(4.dp))
            .background(style.backgroundColor, RoundedCornerShape(4.dp))
            .padding(vertical = 13.dp),
        style = TextStyle(
            color = style.fontColor, fontSize = 14.sp, textAlign = TextAlign.Center
        )
    )
}

/* Active styles */
@Composable
fun getActiveStyleForConfirm() = ButtonStyle(
    backgroundColor = colorResource(id = R.color.pantone_227c),
    borderColor = colorResource(id = R.color.pantone_227c),
    fontColor = Color.White
)

/**
 * Same pantone fill as the active confirm style, but with a white border.
 */
@Composable
fun getActiveStyleForDeselect() = ButtonStyle(
    backgroundColor = colorResource(id = R.color.pantone_227c),
    borderColor = Color.White,
    fontColor = Color.White
)

/* Inactive styles */
@Composable
fun getInactiveStyleForConfirm() = ButtonStyle(
    backgroundColor = colorResource(id = R.color.silver),
    borderColor = colorResource(id = R.color.silver),
    fontColor = colorResource(id = R.color.white)
)

/**
 * Silver fill like the inactive confirm style, but with a white border and grey_indicator text.
 */
@Composable
fun getInactiveStyleForDeselect() = ButtonStyle(
    backgroundColor = colorResource(id = R.color.silver),
    borderColor = Color.White,
    fontColor = colorResource(id = R.color.grey_indicator)
)
