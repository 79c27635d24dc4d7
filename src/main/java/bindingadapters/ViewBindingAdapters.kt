package bindingadapters

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * The layouts' visibility and enabled-state adapters. A null value counts as false, so a view
 * stays GONE until its bound value is true.
 */
object ViewBindingAdapters {
    @BindingAdapter("visible")
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleOrGone")
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibility")
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("viewVisibility")
    @JvmStatic
    fun setViewVisibility(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("visibleIfTrue")
    @JvmStatic
    fun setVisibleIfTrue(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("ageRestriction")
    @JvmStatic
    fun bindAgeRestriction(view: View, isAgeRestriction: Boolean?) {
        view.visibility = if (isAgeRestriction == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("ageRestrictionMask")
    @JvmStatic
    fun setAgeRestrictionMask(view: View, isAgeRestricted: Boolean?) {
        view.visibility = if (isAgeRestricted == true) View.VISIBLE else View.GONE
    }

    @BindingAdapter("enabledState")
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }
}
