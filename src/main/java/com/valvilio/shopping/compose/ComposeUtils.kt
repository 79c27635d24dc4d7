package com.valvilio.shopping.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * Applies [RakutenColor.antiFlashWhite] background.
 *
 * @return [Modifier] chained with [Modifier.background] color of [RakutenColor.antiFlashWhite].
 */
fun Modifier.withAntiFlashWhiteBackground(): Modifier =
    then(background(RakutenColor.antiFlashWhite))

/**
 * This value as [TextUnit] in sp divided by the current font scale,
 * so the resulting size does not follow the user's font scaling.
 */
val Int.nonScaledSp: TextUnit
    /**
     * Must be read in composition because it uses LocalDensity. For example, 14.nonScaledSp at
     * font scale 1.5 gives about 9.33sp, which renders as 14sp would at scale 1.0.
     */
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

/**
 * Applies [RakutenColor.platinum] background.
 *
 * @return [Modifier] chained with [Modifier.background] color of [RakutenColor.platinum].
 */
fun Modifier.withPlatinumBackground(): Modifier =
    then(background(RakutenColor.platinum))

/**
 * Applies [RakutenColor.white] background.
 *
 * @return [Modifier] chained with [Modifier.background] color of [RakutenColor.white].
 */
fun Modifier.withWhiteBackground(): Modifier =
    then(background(RakutenColor.white))
