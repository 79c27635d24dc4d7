/*
 * Holds one lazily created ContentDiffCallback for CarouselAdapter instances. Both of its
 * comparisons treat two Carousel.Content items as matching only when they are equal.
 */
package app.chat.ui

import com.valvilio.shopping.chat.Carousel

object CarouselAdapterHolder {
    val diffCallback: ContentDiffCallback by lazy { ContentDiffCallback() }

    class ContentDiffCallback : androidx.recyclerview.widget.q_2.e_2<Carousel.Content>() {
        override fun a(oldItem: Carousel.Content, newItem: Carousel.Content): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: Carousel.Content, newItem: Carousel.Content): Boolean {
            return oldItem == newItem
        }
    }
}
