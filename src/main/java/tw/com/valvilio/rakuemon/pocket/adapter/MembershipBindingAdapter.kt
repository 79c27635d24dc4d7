/*
 * Data Binding adapters for the membership area: one loads a membership image with Glide, and the
 * others toggle visibility or fill HTML text from a MembershipType or a nullable description. The
 * member and non-member layout adapters apply the same NONE test with opposite results, so exactly
 * one of the two layouts is visible for any type.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlin.jvm.JvmStatic

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.utility.MembershipType

object MembershipBindingAdapter {

    @BindingAdapter("showMembershipImg")
    @JvmStatic
    fun bindMembershipImage(imageView: ImageView, imageURL: String?) {
        // The placeholder drawable is shown while loading and also when the load fails; all disk
        // caching is enabled for the fetched image.
        Glide.with(imageView.context).load(imageURL)
                .apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.img_monkeys_placeholder)
                        .placeholder(R.drawable.img_monkeys_placeholder))
                .into(imageView)
    }

    @BindingAdapter("showMembershipDescriptionTitle")
    @JvmStatic
    fun bindDescriptionTitle(textView: TextView, membershipType: MembershipType) {

        // The title appears only for VIP and VVIP; every other type, NONE included, hides it.
        when (membershipType) {
            MembershipType.VIP, MembershipType.VVIP -> {
                textView.visibility = View.VISIBLE
            }
            else -> {
                textView.visibility = View.GONE
            }
        }
    }

    @BindingAdapter("showMembershipDescriptionContent")
    @JvmStatic
    fun bindDescriptionContent(textView: TextView, info: String?) {

        // Only null hides the view; an empty string still shows it, with the text parsed as HTML
        // in legacy mode.
        info?.let {
            textView.visibility = View.VISIBLE
            textView.text = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
        } ?: let {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("showMembershipLayout")
    fun bindMembershipLayout(view: View, membershipType: MembershipType) {
        view.visibility = if (membershipType == MembershipType.NONE) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("showNonMembershipLayout")
    fun bindNonMembershipLayout(view: View, membershipType: MembershipType) {
        view.visibility = if (membershipType == MembershipType.NONE) View.VISIBLE else View.GONE
    }
}
