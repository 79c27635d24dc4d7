package com.valvilio.shopping.common.ui

import android.app.Activity
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valvilio.shopping.R

/**
 * Utility class to support edge-to-edge design for Android activities and dialogs.
 *
 * This class provides methods to:
 * - Handle window insets for status bars and navigation bars
 * - Apply appropriate margins to content based on system bar positions
 * - Support keyboard/IME adjustments
 * - Configure custom backgrounds for system bar areas
 */
open class EdgeToEdgeSupportUtil {

    /**
     * Top margin for content to avoid the status bar.
     */
    var topBarMargin: Int = 0

    /**
     * Bottom margin for content to avoid the navigation bar.
     */
    var bottomBarMargin: Int = 0

    /**
     * Indicates whether the window has soft input adjustment enabled.
     */
    open var hasSoftInputAdjustment: Boolean = false

    /**
     * Indicates whether background has been applied to system bars.
     */
    private var backgroundApplied: Boolean = false

    /**
     * Updates the insets from the provided WindowInsetsCompat.
     *
     * @param windowInsets The window insets to extract margin information from.
     */
    open fun updateInsets(windowInsets: WindowInsetsCompat) {
        // Top comes from the status bar only, but bottom comes from all system bars, so it
        // includes the navigation bar.
        topBarMargin = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        bottomBarMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    }

    /**
     * Updates the insets based on the provided activity.
     *
     * @param activity The activity to extract window insets from.
     */
    fun updateInsetsFromActivity(activity: Activity) {
        // rootWindowInsets is null until the decor view is attached to a window, so call this only
        // after attachment.
        updateInsets(WindowInsetsCompat.toWindowInsetsCompat(activity.window.decorView.rootWindowInsets))
    }

    /**
     * Returns the IME bottom inset while the keyboard is shown, otherwise the bottom bar margin.
     */
    private fun getBottomMarginWithIme(windowInsets: WindowInsetsCompat): Int {
        val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // The IME inset is measured from the window's bottom edge, so it replaces the bar margin
        // rather than adding to it. Example: keyboard 800 px, navigation bar 48 px gives 800.
        return if (imeBottom > 0) imeBottom else bottomBarMargin
    }

    /**
     * Applies a custom background to the window.
     *
     * @param currentWindow The current window.
     * @param statusBarColorRes The color resource for the top bar.
     * @param systemBarRes The color resource for the bottom bar.
     */
    fun applyBackground(
        currentWindow: Window, statusBarColorRes: Int, systemBarRes: Int
    ) {
        // The colors are resolved once here. The drawable reads topBarMargin and bottomBarMargin
        // each time it draws, so update the insets first.
        currentWindow.decorView.rootView.background =
            getBackgroundDrawable(
                currentWindow.decorView.rootView.context.getColor(statusBarColorRes),
                currentWindow.decorView.rootView.context.getColor(systemBarRes),
                currentWindow.decorView.rootView.context.getColor(R.color.grey_background)
            )
    }

    /**
     * Applies colors to the background drawable.
     */
    fun applyBackgroundColors(
        currentWindow: Window, 
        statusBarColorRes: Int, 
        systemBarRes: Int, 
        backgroundColorRes: Int
    ) {
        // Same as applyBackground, but the middle band takes the caller's color instead of
        // grey_background.
        currentWindow.decorView.rootView.background = getBackgroundDrawable(
            currentWindow.decorView.rootView.context.getColor(statusBarColorRes),
            currentWindow.decorView.rootView.context.getColor(systemBarRes),
            currentWindow.decorView.rootView.context.getColor(backgroundColorRes)
        )
    }

    /**
     * Sets up window insets with a background drawable.
     */
    fun setupWindowInsets(
        currentWindow: Window,
        statusBarColorRes: Int,
        systemBarRes: Int,
        backgroundColorRes: Int = R.color.grey_background
    ) {
        // This replaces any earlier insets listener on the decor view, so of setupWindowInsets and
        // setupWindowInsetsPadding only the last call stays active.
        ViewCompat.setOnApplyWindowInsetsListener(currentWindow.decorView) { _, windowInsets ->
            updateInsets(windowInsets)
            
            // Apply background once
            if (!backgroundApplied) {
                // Built once. Later inset changes need no new drawable, because it reads the
                // current margins when it draws.
                currentWindow.decorView.rootView.background = getBackgroundDrawable(
                    currentWindow.decorView.rootView.context.getColor(statusBarColorRes),
                    currentWindow.decorView.rootView.context.getColor(systemBarRes),
                    currentWindow.decorView.rootView.context.getColor(backgroundColorRes)
                )
                // The flag is kept per instance, so a second setup on the same instance keeps the
                // first colors.
                backgroundApplied = true
            }
            
            // Apply margins based on keyboard visibility
            val rootView = currentWindow.decorView.rootView as ViewGroup
            // With soft-input adjustment, the keyboard height replaces the system bar margin while
            // the keyboard is shown.
            val marginBottom = if (hasSoftInputAdjustment) {
                getBottomMarginWithIme(windowInsets)
            } else {
                bottomBarMargin
            }
            
            // The root must have a first child whose layout params are MarginLayoutParams, or the
            // cast fails.
            val contentView = rootView.getChildAt(0)
            val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, topBarMargin, 0, marginBottom)
            // Assigning layoutParams again triggers a new layout, so the changed margins take
            // effect.
            contentView.layoutParams = layoutParams
            
            // The insets are returned unconsumed, so the decor view's children still receive them.
            windowInsets
        }
    }

    /**
     * Sets up window insets for dialogs.
     */
    fun setupWindowInsetsForDialog(
        activity: Activity,
        currentWindow: Window,
        statusBarColorRes: Int = android.R.color.transparent,
        systemBarRes: Int = R.color.popup_bg,
        backgroundColorRes: Int = android.R.color.transparent
    ) {
        // A one-off snapshot with no listener, so later inset or keyboard changes are not tracked
        // for dialogs.
        updateInsetsFromActivity(activity)
        applyBackgroundColors(currentWindow, statusBarColorRes, systemBarRes, backgroundColorRes)
    }

    /**
     * Sets up window insets with margins for the top and bottom system bars, ignoring the keyboard.
     */
    fun setupWindowInsetsPadding(
        currentWindow: Window,
        statusBarColorRes: Int,
        systemBarRes: Int,
        backgroundColorRes: Int = R.color.grey_background
    ) {
        // Same as setupWindowInsets, but the keyboard is never taken into account.
        ViewCompat.setOnApplyWindowInsetsListener(currentWindow.decorView) { _, windowInsets ->
            // Update insets from window
            updateInsets(windowInsets)
            
            // Apply background only once
            if (!backgroundApplied) {
                currentWindow.decorView.rootView.background = getBackgroundDrawable(
                    currentWindow.decorView.rootView.context.getColor(statusBarColorRes),
                    currentWindow.decorView.rootView.context.getColor(systemBarRes),
                    currentWindow.decorView.rootView.context.getColor(backgroundColorRes)
                )
                backgroundApplied = true
            }
            
            val rootView = currentWindow.decorView.rootView as ViewGroup
            // Get the first child (actual content)
            val contentView = rootView.getChildAt(0)
            val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
            // While the keyboard is shown, the bottom margin stays at the system bar inset.
            layoutParams.setMargins(0, topBarMargin, 0, bottomBarMargin)
            contentView.layoutParams = layoutParams
            
            windowInsets
        }
    }

    /**
     * Creates a background drawable that fills the top bar, main content and bottom bar
     * areas with their own colors, using the current margins.
     *
     * @param topBarColorRes The color for the top bar.
     * @param bottomBarColorRes The color for the bottom bar.
     * @param backgroundColorRes The color for the main background.
     * @return A Drawable representing the background.
     */
    private fun getBackgroundDrawable(
        @ColorInt topBarColor: Int,
        @ColorInt bottomBarColor: Int,
        @ColorInt backgroundColor: Int
    ): Drawable = object : Drawable() {

        // Paint colors are fixed when the drawable is created; only the margins change afterwards.
        val topPaint = Paint().apply {
            color = topBarColor
        }
        val bottomPaint = Paint().apply {
            color = bottomBarColor
        }
        val backgroundPaint = Paint().apply {
            color = backgroundColor
        }

        // Bands are drawn from 0,0, so the bounds are taken to start at the origin. Example:
        // height 2400, top 100, bottom 48 gives bands 0–100, 100–2352 and 2352–2400.
        override fun draw(canvas: Canvas) {
            val width = bounds.width()
            val height = bounds.height()

            // Draw background for the top bar
            canvas.drawRect(
                0f,
                0f,
                width.toFloat(),
                topBarMargin.toFloat(),
                topPaint
            )

            // Draw background for the main content
            canvas.drawRect(
                0f,
                topBarMargin.toFloat(),
                width.toFloat(),
                (height - bottomBarMargin).toFloat(),
                backgroundPaint
            )

            // Draw background for the bottom bar
            canvas.drawRect(
                0f,
                (height - bottomBarMargin).toFloat(),
                width.toFloat(),
                height.toFloat(),
                bottomPaint
            )
        }

        // Alpha and color filter reach only the two bar paints; the middle band keeps its own.
        override fun setAlpha(alpha: Int) {
            topPaint.alpha = alpha
            bottomPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            topPaint.colorFilter = colorFilter
            bottomPaint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int = PixelFormat.OPAQUE
    }
}
