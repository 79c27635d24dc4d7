/*
 * Wraps a Compose ProductImageCard in a FrameLayout so that View-based layouts can use it. Each
 * setter writes into a Compose state holder that the card reads, so a change recomposes the card
 * without rebuilding the view. The holders start at null, zero or false until a setter runs. The
 * product-ad and search-ad setters both drive the same badge state.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.product.image.ProductImageCard

import kotlin.jvm.JvmOverloads

class ProductImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * These holders are initialized before the init block runs, so setContent can hand them over.
     * The setters and the composition share them for the life of the view.
     */
    private val imageUrl = mutableStateOf<String?>(null)
    private val cornerRadius = mutableIntStateOf(0)
    private val adultFlag = mutableStateOf(false)
    private val decorationUrl = mutableStateOf<String?>(null)
    private val isProductAd = mutableStateOf(false)
    private val statusText = mutableStateOf<String?>(null)
    private val isGalleryAvailable = mutableStateOf(false)
    private val isDeleteButtonAvailable = mutableStateOf(false)
    private val onDeleteButtonClick = mutableStateOf<(() -> Unit)?>(null)

    init {
        val composeView = ComposeView(context)
        addView(
            composeView,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The card receives the holder objects rather than their current values, so later setter
        // calls reach it without calling setContent again.
        composeView.setContent {
            ProductImageCard(
                modifier = Modifier.fillMaxSize(),
                imageUrlState = imageUrl,
                cornerRadiusDpState = cornerRadius,
                adultFlagState = adultFlag,
                decorationUrlState = decorationUrl,
                isProductAdState = isProductAd,
                statusTextState = statusText,
                isGalleryViewAvailableState = isGalleryAvailable,
                isDeleteButtonAvailableState = isDeleteButtonAvailable,
                onDeleteButtonClickState = onDeleteButtonClick
            )
        }
    }

    /**
     * Returning false also leaves the event unconsumed by this view, so its parent gets to handle
     * taps instead.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touch events are never dispatched to the compose content.
        return false
    }

    /** The ad badge: product ads and search ads show the same one. */
    fun setIsProductAd(isAd: Boolean) {
        isProductAd.value = isAd
    }

    fun setIsSearchAd(isAd: Boolean) = setIsProductAd(isAd)

    fun setAdultFlag(isAdult: Boolean) {
        this.adultFlag.value = isAdult
    }

    fun setCornerRadius(radius: Int) {
        // The card reads this value as its corner radius in dp.
        this.cornerRadius.intValue = radius
    }

    fun setDecorationUrl(url: String?) {
        this.decorationUrl.value = url
    }

    fun setImageUrl(url: String?) {
        this.imageUrl.value = url
    }

    fun setIsGalleryAvailable(isAvailable: Boolean) {
        this.isGalleryAvailable.value = isAvailable
    }

    fun setStatusText(text: String?) {
        this.statusText.value = text
    }
}
