package com.valvilio.shopping.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding.ComposeViewBinding
import app.databinding.ImageButtonsBindingImpl
import com.valvilio.shopping.R
import com.valvilio.shopping.review.ReviewItemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The binding classes find their views in their layouts by the tags and ids they map, and bind
 * their variables into them.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private fun inflate(layout: Int): View =
        LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(layout, null)

    @Test
    fun checkedFilterRowBindsItsFlag() {
        val root = inflate(R.layout.layout_search_filter_checked_text_view)
        val binding = LayoutSearchFilterCheckedTextViewBindingImpl(null, root)
        assertSame(root, binding.root)

        binding.setIsChecked(true)
        binding.executePendingBindings()
        assertTrue(binding.checkedText.isChecked)
        assertEquals(View.VISIBLE, binding.iconImage.visibility)

        // A null flag unchecks the row and hides the icon.
        binding.setIsChecked(null)
        binding.executePendingBindings()
        assertFalse(binding.checkedText.isChecked)
        assertEquals(View.GONE, binding.iconImage.visibility)
    }

    @Test
    fun viewsWithIdsAreFoundInTheLayout() {
        val binding = ActivitySplashBindingImpl(null, inflate(R.layout.activity_splash))
        assertEquals(R.id.splash_image, binding.splashImage.id)
        assertEquals(R.id.progress, binding.progressBar.id)
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun quantityButtonsAreMappedByTheirIds() {
        // The ids keep the values the binding maps: first button, label, second button.
        val binding = ImageButtonsBindingImpl(null, inflate(R.layout.quantity_adjust_layout))
        assertEquals(0x7f0902ae, binding.firstButton.id)
        assertEquals(0x7f09037f, binding.labelText.id)
        assertEquals(0x7f09033d, binding.secondButton.id)
    }

    @Test
    fun reviewRowShowsEachRatingOnItsOwnBar() {
        val binding = ListItemReviewBindingImpl(null, inflate(R.layout.list_item_review))
        binding.itemViewModel = ReviewItemViewModel().apply { shopRating = 4f; productRating = 2f }
        binding.executePendingBindings()
        assertEquals(4f, binding.shopRatingBar.rating, 0f)
        assertEquals(2f, binding.productRatingBar.rating, 0f)
    }

    @Test
    fun composeScreensInflateTheirComposeView() {
        val binding = ComposeViewBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        assertSame(binding.rootView, binding.composeView)
    }
}
