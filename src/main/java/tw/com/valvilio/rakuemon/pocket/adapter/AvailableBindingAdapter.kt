/*
 * Supplies Data Binding adapters for a pocket list screen. Each static method is tied to a custom
 * XML attribute and, when the bound value changes, sets a view's visibility, text, image, colors
 * or enabled state. Most methods take a nullable PickupItems and branch on its concrete type,
 * ItemAndPresentListBean or GiftListBean. They leave the view untouched when it is null or of
 * another type, so a recycled view keeps its earlier state. The Int-taking methods share one rule:
 * a selected count above zero styles the exchange controls as active and enables them, otherwise
 * they are grayed and disabled.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import kotlin.jvm.JvmStatic

import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.service.model.GiftListBean
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean
import tw.com.valvilio.rakuemon.service.model.PickupItems
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.NumberPickerViewForPocket
import tw.com.valvilio.rakuemon.utility.SettingUtils

object AvailableBindingAdapter {

    @JvmStatic
    @BindingAdapter("showBtnClear")
    fun bindClearButton(view: Button, countQuantity: Int) {

        // Zero and negative counts both fall to the disabled branch, so the clear button can only
        // be tapped once at least one unit is picked; e.g. count 3 gives the active drawable and
        // enables it, count 0 gives the gray drawable and disables it.
        if (countQuantity > 0) {
            view.setBackgroundResource(R.drawable.btn_rectangle)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorPicky))
            view.isEnabled = true
        } else {
            view.setBackgroundResource(R.drawable.btn_rectangle_gray)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorGray_D4D4D4))
            view.isEnabled = false
        }
    }

    @JvmStatic
    @BindingAdapter("showDisableLayout")
    fun bindDisableLayout(view: View, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Only a value of exactly true shows the overlay; any other value hides it.
                view.visibility = if (pickupItems.isDisableLayout != true) View.GONE else View.VISIBLE
            }
            is GiftListBean -> {
                view.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showImageIcon")
    fun bindImageIcon(view: ImageView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // The item's imgUrl is appended to SettingUtils.getImageBaseUrl() and scaled with
                // centerInside, while gift images below load productImgUrl as given with
                // centerCrop; both show the default product drawable while loading and when the
                // load fails.
                Glide.with(view.context).load(SettingUtils.getImageBaseUrl() + pickupItems.imgUrl)
                        .apply(RequestOptions()
                                .centerInside()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.product_image_default)
                                .placeholder(R.drawable.product_image_default))
                        .into(view)
            }
            is GiftListBean -> {
                Glide.with(view.context).load(pickupItems.productImgUrl)
                        .apply(RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.product_image_default)
                                .placeholder(R.drawable.product_image_default))
                        .into(view)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showImgPrompt")
    fun bindImgPrompt(view: View, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // The prompt shows only when neither start nor end time is set but a policy
                // expiration date is; any non-empty start or end time hides it. This is the same
                // case in which bindAvailableTimeText prints the policy date.
                view.visibility = if (pickupItems.availableStartTime.isNullOrEmpty()
                        && pickupItems.availableEndTime.isNullOrEmpty()
                        && !pickupItems.policyExpirationDate.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            is GiftListBean -> {
                view.visibility = View.GONE
            }
        }
    }


    @JvmStatic
    @BindingAdapter("showIncludeGift")
    fun bindIncludeGift(view: View, pickupItems: PickupItems?) {

        // The opposite of bindIncludePresent's gift case: this section is shown for every gift row
        // and hidden for every item row.
        when (pickupItems) {
            is ItemAndPresentListBean -> {
                view.visibility = View.GONE
            }
            is GiftListBean -> {
                view.visibility = View.VISIBLE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showIncludePresent")
    fun bindIncludePresent(view: View, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Only a null giver hides this section, whereas bindGiverText also hides its text
                // for an empty giver, so an empty string leaves this section visible while its
                // giver line is gone.
                view.visibility = if (pickupItems.giver == null) View.GONE else View.VISIBLE
            }
            is GiftListBean -> {
                view.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showLayoutAvailableTimeOrPolicyExpirationDate")
    fun bindAvailableTimeLayout(view: LinearLayout, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // The row is hidden only when all three date fields are empty, so it stays visible
                // for either a start/end window or just a policy expiration date, the two cases
                // bindAvailableTimeText fills in.
                view.visibility = if (pickupItems.availableStartTime.isNullOrEmpty() && pickupItems.availableEndTime.isNullOrEmpty() && pickupItems.policyExpirationDate.isNullOrEmpty())
                    View.GONE else View.VISIBLE
            }
            is GiftListBean -> {
                // Gifts have no policy date, so either an exchange start or an exchange end date
                // is enough to show the row.
                view.visibility = if (pickupItems.exchangeGiftStartDate.isNullOrEmpty() && pickupItems.exchangeGiftEndDate.isNullOrEmpty())
                    View.GONE else View.VISIBLE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showLayoutEndDate")
    fun bindEndDateLayout(view: LinearLayout, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Pairs with bindEndDateText, which only writes text when promotionalEndDate is
                // non-empty, so the row is shown exactly when that text is set.
                view.visibility = if (pickupItems.promotionalEndDate.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            is GiftListBean -> {
                view.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showLayoutExChange")
    fun bindExChangeLayout(view: LinearLayout, countQuantity: Int) {

        // Same threshold as bindClearButton, so both controls switch together; here the color is
        // applied as a solid background rather than a drawable.
        if (countQuantity > 0) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorPicky))
            view.isEnabled = true
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorGray_D4D4D4))
            view.isEnabled = false
        }
    }

    @JvmStatic
    @BindingAdapter("showNumberPickerView")
    fun bindNumberPicker(view: NumberPickerViewForPocket, pickupItems: PickupItems?) {

        // These defaults are reset on every bind before the type branches, so a recycled picker
        // left at its limit by a previous row gets its add button back unless the checks below
        // disable it again.
        view.setRightButtonBackground(R.drawable.add_icon_normal)
        view.setRightEnabledButton(true)
        view.setMinNumberView(0)

        when (pickupItems) {
            is ItemAndPresentListBean -> {

                // A count above zero highlights the content and enables the minus button; at zero
                // the minus button is disabled, matching the minimum of 0 set above.
                if (pickupItems.exSatisticalQuantity > 0) {
                    view.setContentBackground(R.color.colorMainAction)
                    view.setContentTextColor(R.color.colorWhite_FFFFFF)
                    view.setLeftButtonBackground(R.drawable.minus_icon_normal)
                    view.setLeftEnabledButton(true)
                } else {
                    view.setContentBackground(R.drawable.shape_rectangle)
                    view.setContentTextColor(R.color.colorGray_9B9B9B)
                    view.setLeftButtonBackground(R.drawable.minus_icon_disable)
                    view.setLeftEnabledButton(false)
                }

                // Runs after the block above and overrides it at the cap: e.g. with
                // exchangeableQuantity 3 and a count of 3 the plus button is disabled and minus
                // stays enabled.
                if (pickupItems.exSatisticalQuantity == pickupItems.exchangeableQuantity) {
                    view.setRightButtonBackground(R.drawable.add_icon_disable)
                    view.setRightEnabledButton(false)
                    view.setLeftButtonBackground(R.drawable.minus_icon_normal)
                    view.setLeftEnabledButton(true)
                }

                // The cap given to the picker is the same exchangeableQuantity used in the
                // at-limit check, and the number is written only after all button states are set.
                view.maxValue = pickupItems.exchangeableQuantity
                view.setNumText(pickupItems.exSatisticalQuantity)
            }
            is GiftListBean -> {

                if (pickupItems.exSatisticalQuantity > 0) {
                    view.setContentBackground(R.color.colorMainAction)
                    view.setContentTextColor(R.color.colorWhite_FFFFFF)
                    view.setLeftButtonBackground(R.drawable.minus_icon_normal)
                    view.setLeftEnabledButton(true)
                } else {
                    view.setContentBackground(R.drawable.shape_rectangle)
                    view.setContentTextColor(R.color.colorGray_9B9B9B)
                    view.setLeftButtonBackground(R.drawable.minus_icon_disable)
                    view.setLeftEnabledButton(false)
                }

                // A gift's cap is always 1 (see maxValue below), so this is the at-limit
                // check for gifts.
                if (pickupItems.exSatisticalQuantity == 1) {
                    view.setRightButtonBackground(R.drawable.add_icon_disable)
                    view.setRightEnabledButton(false)
                    view.setLeftButtonBackground(R.drawable.minus_icon_normal)
                    view.setLeftEnabledButton(true)
                }

                // A gift always counts as a single unit, matching the fixed quantity of 1 shown by
                // bindExchangeableQuantityText and bindTotalQuantityText.
                view.maxValue = 1
                view.setNumText(pickupItems.exSatisticalQuantity)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showStatusImage")
    fun bindStatusImage(view: ImageView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // AssetUtils picks the icon resource id from the whole bean, and gift rows use a
                // separate chooser.
                view.setBackgroundResource(AssetUtils.showStatusIcon(pickupItems))
            }
            is GiftListBean -> {
                view.setBackgroundResource(AssetUtils.showStatusGiftB2CIcon(pickupItems))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtAvailableTimeOrPolicyExpirationDate")
    fun bindAvailableTimeText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Chooses the text in order: if neither start nor end time is set, show the policy
                // expiration date, or an empty string when that is also missing; otherwise show
                // start and end through the two-argument pocket_ExpirationDate string. Every date
                // is passed to AssetUtils with the source pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and
                // the display pattern yyyy/MM/dd.
                view.text =
                        if (pickupItems.availableStartTime.isNullOrEmpty() && pickupItems.availableEndTime.isNullOrEmpty()) {
                            if (!pickupItems.policyExpirationDate.isNullOrEmpty()) view.context.resources.getString(
                                    R.string.pocket_PolicyExpirationDate,
                                    AssetUtils.changeDisplayTimeFormat(pickupItems.policyExpirationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )
                            else ""
                        }
                        else view.context.resources.getString(
                                R.string.pocket_ExpirationDate,
                                AssetUtils.changeDisplayTimeFormat(pickupItems.availableStartTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                AssetUtils.changeDisplayTimeFormat(pickupItems.availableEndTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                        )
            }
            is GiftListBean -> {
                view.text =
                        when {
                            // Both non-empty checks produce the same text with both dates, so the
                            // text is written whenever either date exists; only when both are
                            // empty is it cleared, which is also when bindAvailableTimeLayout
                            // hides the row.
                            !pickupItems.exchangeGiftStartDate.isNullOrEmpty() -> view.context.resources.getString(
                                    R.string.pocket_ExpirationDate,
                                    AssetUtils.changeDisplayTimeFormat(pickupItems.exchangeGiftStartDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                    AssetUtils.changeDisplayTimeFormat(pickupItems.exchangeGiftEndDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )

                            !pickupItems.exchangeGiftEndDate.isNullOrEmpty() -> view.context.resources.getString(
                                    R.string.pocket_ExpirationDate,
                                    AssetUtils.changeDisplayTimeFormat(pickupItems.exchangeGiftStartDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                    AssetUtils.changeDisplayTimeFormat(pickupItems.exchangeGiftEndDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )

                            else -> ""
                        }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtEndDate")
    fun bindEndDateText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // With an empty promotionalEndDate the text is left as it was; bindEndDateLayout
                // hides the row in that case.
                if (!pickupItems.promotionalEndDate.isNullOrEmpty()) {
                    view.text = view.context.resources.getString(
                            R.string.pocket_EndDate, AssetUtils.changeDisplayTimeFormat(pickupItems.promotionalEndDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                    )
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtExchangeableQuantity")
    fun bindExchangeableQuantityText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // The quantity is wrapped in HTML markup for a doubly enlarged, colored number
                // followed by a tab and a unit word; gift rows always show 1.
                view.text = Html.fromHtml("<big><big><font color=\"#1AC2D1\">" + pickupItems.exchangeableQuantity + "</font></big></big>\t份")
            }
            is GiftListBean -> {
                view.text = Html.fromHtml("<big><big><font color=\"#1AC2D1\">1</font></big></big>\t份")
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtGiver")
    fun bindGiverText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // The giver is shown only when non-null and non-empty and is inserted into the
                // strPresentText format string.
                if (!pickupItems.giver.isNullOrEmpty()) {
                    view.visibility = View.VISIBLE
                    view.text = String.format(view.context.getString(R.string.strPresentText), pickupItems.giver)
                } else {
                    view.visibility = View.GONE
                }
            }
            is GiftListBean -> {
                view.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtItemQuantity")
    fun bindItemQuantityText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Item rows show price information here rather than a quantity; orEmpty turns a
                // null end date into an empty string, which makes showDiscountPrice hide the view.
                view.showDiscountPrice(pickupItems.promotionalEndDate.orEmpty(), pickupItems.unitPrice, pickupItems.originUnitPrice)
            }
            is GiftListBean -> {
                // Gift rows reuse this text for the campaign name, drawn in the main action color,
                // and hide it when there is no name.
                if (pickupItems.campaignName.isNullOrEmpty()) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    view.text = pickupItems.campaignName
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.colorMainAction))
                }
            }
        }
    }

    /**
     * Resets color and visibility first so a recycled view starts visible and gray, then hides it
     * when there is no promotional end date. With an end date,
     * AssetUtils.getDifferencePriceBoolean picks the format: when true, the amount from
     * getDifferencePrice is shown only if above zero; when false, the current and original unit
     * prices are both shown through fastDateDiscountDisplay. Both texts come from string resources
     * parsed as HTML in legacy mode.
     */
    private fun TextView.showDiscountPrice(promotionalEndDate: String, unitPrice: Double, originUnitPrice: Double) {

        this.setTextColor(ContextCompat.getColor(this.context, R.color.colorGray_686562))
        this.visibility = View.VISIBLE
        if (promotionalEndDate.isNullOrEmpty()) {
            this.visibility = View.GONE
        } else {
            if (AssetUtils.getDifferencePriceBoolean(promotionalEndDate)) {
                val differential = AssetUtils.getDifferencePrice(originUnitPrice, unitPrice, promotionalEndDate)
                // A zero or negative differential hides the view instead of displaying a
                // non-positive amount.
                if (differential > 0) {
                    this.text = HtmlCompat.fromHtml(this.context.resources.getString(R.string.promotionalEndDateDifferencePrice, AssetUtils.getDecimalFormatNumber(differential)), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    this.visibility = View.GONE
                }
            } else {
                this.text = HtmlCompat.fromHtml(
                        this.context.resources.getString(R.string.fastDateDiscountDisplay, AssetUtils.getDecimalFormatNumber(unitPrice), AssetUtils.getDecimalFormatNumber(originUnitPrice)), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtName")
    fun bindNameText(view: TextView, pickupItems: PickupItems?) {
        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Items and gifts keep their display name in differently named fields.
                view.text = pickupItems.name
            }
            is GiftListBean -> {
                view.text = pickupItems.productName
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showTxtTotalCount")
    fun bindTotalCountText(view: TextView, countQuantity: Int) {
        // Counts above zero are inserted into the pocket_btnExchange format; zero or less shows
        // the fixed pocket_noExchange text, matching the disabled state set by bindExChangeLayout
        // and bindClearButton.
        if (countQuantity > 0)
            view.text = String.format(view.context.resources.getString(R.string.pocket_btnExchange), countQuantity)
        else
            view.text = view.context.resources.getString(R.string.pocket_noExchange)
    }

    @JvmStatic
    @BindingAdapter("showTxtTotalQuantity")
    fun bindTotalQuantityText(view: TextView, pickupItems: PickupItems?) {

        when (pickupItems) {
            is ItemAndPresentListBean -> {
                // Same markup style as bindExchangeableQuantityText but enlarged once and in
                // another color; shows totalQuantity for items and 1 for gifts.
                view.text = Html.fromHtml("<big><font color=\"#686562\">" + pickupItems.totalQuantity + "</font></big>\t份")
            }
            is GiftListBean -> {
                view.text = Html.fromHtml("<big><font color=\"#686562\">1</font></big>\t份")
            }
        }
    }
}
