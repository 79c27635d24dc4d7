/*
 * Data binding adapters for the chat screens. Click adapters send product, message and image
 * clicks to ChatRoomActivity, and only when the view's context is that activity itself. Other
 * adapters load images with Glide, rotate arrows, and format times, prices and shop hours into
 * TextViews. The bubble adapters share one pattern: pick a drawable by style, mutate it, and tint
 * it only for ColoredStyle.
 */
package com.valvilio.shopping.chat

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.room.BorderStyle
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ColoredStyle
import com.valvilio.shopping.chat.room.ChatMessageStyle
import com.valvilio.shopping.chat.utils.formatChatTime
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import com.valvilio.shopping.chat.service.getChatHoursForDay
import java.util.Calendar
import java.util.Date

object ChatBindingAdapter {

    /**
     * Shares its attribute with bindProductDetailClick; the binding compiler picks whichever
     * adapter's second parameter type matches the bound value.
     */
    @BindingAdapter("launchToProductDetailPage")
    @JvmStatic
    fun bindMessageDetailClick(view: View, message: Message) {
        // A context that merely wraps the activity fails this cast, so no listener is set.
        val activity = view.context as? ChatRoomActivity ?: return

        view.setOnClickListener {
            activity.openProductDetailFromMessage(message)
        }
    }

    @BindingAdapter("launchToProductDetailPage")
    @JvmStatic
    fun bindProductDetailClick(view: View, product: Product) {
        val activity = view.context as? ChatRoomActivity ?: return

        view.setOnClickListener {
            activity.openProductDetail(product)
        }
    }

    @BindingAdapter("loadImageUri")
    @JvmStatic
    fun loadImage(view: ImageView, uri: Uri?) {
        // A null uri shows the no-image drawable. A real uri skips both the disk and memory
        // caches, so every bind loads it afresh.
        val requestOptionBuilder = if (uri == null) {
            Glide.with(view.context)
                .load(R.drawable.ic_product_detail_no_image_placeholder)
        } else {
            Glide.with(view.context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        }

        // Both branches get the loading placeholder and are requested at an 800 by 800 target
        // size.
        requestOptionBuilder
        .placeholder(R.drawable.ic_product_detail_loading_placeholder)
        .override(800)
        .into(view)
    }

    @BindingAdapter("loadPreviewImageUrl")
    @JvmStatic
    fun loadPreviewImage(view: ImageView, url: String?) {
        // A null or empty url falls back to the no-image drawable. Unlike loadImage, Glide's
        // normal caching stays on and the image is center-cropped.
        val requestOptionBuilder = if (url.isNullOrEmpty()) {
            Glide.with(view.context)
                .load(R.drawable.ic_product_detail_no_image_placeholder)
        } else {
            Glide.with(view.context)
                .load(url)
        }

        requestOptionBuilder.centerCrop()
            .placeholder(R.drawable.ic_product_detail_loading_placeholder)
            .override(800)
            .into(view)
    }

    @BindingAdapter("onClickChatImage")
    @JvmStatic
    fun bindChatImageClick(view: View, message: Message) {
        val activity = view.context as? ChatRoomActivity ?: return

        view.setOnClickListener {
            activity.openChatImage(message)
        }
    }

    /**
     * The rotation is absolute: true turns the arrow to -180 degrees and false returns it to 0,
     * whatever its current angle.
     */
    @BindingAdapter("showChatUpArrow")
    @JvmStatic
    fun rotateUpArrow(view: ImageView, showUpArrow: Boolean) {
        // Define the animation properties
        val rotateAnimation = if (showUpArrow) 180f else 0f

        // Start the animation
        view.animate().rotation(-rotateAnimation).start()
    }

    /**
     * Rotates the more option arrow with a custom interpolator.
     */
    @BindingAdapter("showMoreOptionSwitch")
    @JvmStatic
    fun rotateMoreOptionArrow(view: ImageView, isShowMoreOptions: Boolean) {
        // 243 degrees when shown and 0 when hidden; because the target is absolute, repeated true
        // values do not keep turning the arrow.
        val rotateAnimation = if (isShowMoreOptions) 180f + 43f else 0f
        // Control points (0.42, 0) and (0.58, 1) give a symmetric ease-in-out curve.
        val customInterpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
        view.animate()
            .rotation(rotateAnimation)
            .setInterpolator(customInterpolator)
            .start()
    }

    @BindingAdapter("setChatDrawable")
    @JvmStatic
    fun setChatDrawable(view: TextView, isEnable: Boolean) {
        // Only the top compound drawable is set; passing 0 for the other three removes any left,
        // right or bottom drawable.
        if (isEnable) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chat_message_cell_green, 0, 0)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.chat_green_color))
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chat_blue_tick, 0, 0)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.chat_color_text))
        }
    }

    @BindingAdapter("backgroundStyle")
    @JvmStatic
    fun setChatMessageBackground(view: View, messageStyle: ChatMessageStyle) {
        // There is no else branch, so a new ChatMessageStyle subtype fails to compile here and in
        // setChatTextBackground until it is handled.
        val drawable = ContextCompat.getDrawable(view.context, when (messageStyle) {
            is ColoredStyle -> {
                R.drawable.iv_shape_soft_round_rect_solid
            }
            is BorderStyle -> {
                R.drawable.iv_shape_soft_round_rect_border
            }
        })?.mutate()

        // The mutate above gives this view its own drawable state, so the tint does not reach
        // other views using the same resource. requireNotNull throws if the resource failed to
        // load.
        if (messageStyle is ColoredStyle) {
            DrawableCompat.setTint(requireNotNull(drawable), messageStyle.backgroundColor)
        }

        view.background = drawable
    }

    @BindingAdapter("frameStyle")
    @JvmStatic
    fun setChatMessageFrame(view: View, messageStyle: ChatMessageStyle) {

        // Both styles use the same dashed resource, set as the foreground so it is drawn over the
        // content; only ColoredStyle tints it.
        val drawable = ContextCompat.getDrawable(
            view.context,
            R.drawable.iv_shape_soft_round_dash_border_foreground
        )?.mutate()

        if (messageStyle is ColoredStyle) {
            DrawableCompat.setTint(requireNotNull(drawable), messageStyle.backgroundColor)
        }

        view.foreground = drawable
    }

    /**
     * With requireAll, the adapter runs only when both attributes are bound on the view.
     */
    @BindingAdapter("messageStyle", "selfMessage", requireAll = true)
    @JvmStatic
    fun setChatTextBackground(textView: View, messageStyle: ChatMessageStyle, selfMessage: Boolean) {
        val drawable = ContextCompat.getDrawable(
            textView.context,
            if (selfMessage) {
                // Own messages use the top-left-right shape and others the top-right-bottom shape,
                // each in solid or border form by style.
                when (messageStyle) {
                    is ColoredStyle -> {
                        R.drawable.iv_shape_round_rect_top_left_right_solid
                    }
                    is BorderStyle -> {
                        R.drawable.iv_shape_round_rect_top_left_right_border
                    }
                }
            } else {
                when (messageStyle) {
                    is ColoredStyle -> {
                        R.drawable.iv_shape_round_rect_top_right_bottom_solid
                    }
                    is BorderStyle -> {
                        R.drawable.iv_shape_round_rect_top_right_bottom_border
                    }
                }
            }
        )?.mutate()

        if (messageStyle is ColoredStyle) {
            DrawableCompat.setTint(requireNotNull(drawable), messageStyle.backgroundColor)
        }

        textView.background = drawable
    }

    @BindingAdapter("message")
    @JvmStatic
    fun setChatTime(view: TextView, message: Message?) {
        // Shows formatted date time in TextView in chat room screen, chat room cell and chat list screen.
        if (view.context is ChatRoomActivity || view.context is ChatListActivity) {
            // Without a document id the message counts as still processing. With an id but a null
            // time, the current moment is shown. In any other context the view keeps its text.
            if (message?.documentId != null) {
                view.text = formatChatTime(compareDate = message.time ?: Date(), isChatList = true)
            } else {
                view.text = view.context.getText(R.string.chat_status_processing)
            }
        }
    }

    @BindingAdapter("dummyTextToLines")
    @JvmStatic
    fun setDummyTextToLines(textView: TextView, lines: Int) {
        // Fills the view with one X per line, each followed by a line separator; for 3 this gives
        // three X lines plus a trailing separator.
        textView.setLines(lines)
        textView.text = ("X" + System.lineSeparator()).repeat(lines)
    }

    @BindingAdapter("layout_constraintHorizontal_bias")
    @JvmStatic
    fun setLayoutConstraintHorizontalBias(view: View, bias: Float) {
        // The unchecked cast throws unless the view sits directly in a ConstraintLayout. Assigning
        // layoutParams back makes the new bias take effect.
        val intLayoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        intLayoutParams.horizontalBias = bias
        view.layoutParams = intLayoutParams
    }

    @BindingAdapter("setProductPrice")
    @JvmStatic
    fun setProductPrice(view: TextView, price: String?) {
        // A null, empty or blank price clears the text instead of styling it.
        if (price.isNullOrBlank()) {
            view.text = null
            return
        }

        val subtitleText = view.resources.getString(R.string.product_subtitle_coupon)
        val totalText = view.resources.getString(R.string.product_subtitle_total)

        val spannableString = SpannableStringBuilder(price)

        // Calls function with the start and end of each non-overlapping match, resuming at the
        // previous match's end; in ABAB, AB is reported at 0..2, then 2..4.
        fun findSubstring(text: String, substring: String, startIndex: Int = 0, function: (Int, Int) -> Unit) {
            // Return if no substring exists
            val start = text.indexOf(substring, startIndex)
            if (start == -1) return

            // Apply style to the text
            val end = start + substring.length
            function.invoke(start, end)

            // Search for next substring if not end of the string
            if (end < text.length) {
                findSubstring(text, substring, end, function)
            }
        }

        // Every coupon-label occurrence gets the subtitle appearance along with the view's text
        // colors. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
        // edges.
        findSubstring(price, subtitleText, 0) { start, end ->
            spannableString.setSpan(
                TextAppearanceSpanWithTextColor(
                    view.context,
                    R.style.TextAppearance_DefaultTheme_ProductItem_Detail_Price_Subtitle,
                    view.textColors
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Total labels get the total appearance. Both searches run on the original price string,
        // whose indexes match the builder's.
        findSubstring(price, totalText, 0) { start, end ->
            spannableString.setSpan(
                TextAppearanceSpanWithTextColor(
                    view.context,
                    R.style.TextAppearance_DefaultTheme_ProductItem_Detail_Price_Total,
                    view.textColors
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        view.text = spannableString
    }

    @BindingAdapter("setShopResponseTime")
    @JvmStatic
    fun setShopResponseTime(view: TextView, shopInfo: ShopChatInfo?) {
        // Falls back to the response-rate title when either the shop info or its response text is
        // null.
        val displayResponseTime = shopInfo?.chatResponseInfo
            ?: view.context.getString(R.string.sp_header_response_rate_title)
        view.text = displayResponseTime
    }

    @BindingAdapter("setShopWorkingTime")
    @JvmStatic
    fun setShopWorkingTime(view: TextView, shopInfo: ShopChatInfo?) {
        // Looks up today's hours by Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday. If
        // the shop info or that day's hours are null, the text is left as it was.
        shopInfo?.let { info ->
            info.getChatHoursForDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))?.let {
                view.text =
                    view.context.getString(R.string.shop_business_hours_title) + " " + it.start + " ~ " + it.end
            }
        }
    }
}
