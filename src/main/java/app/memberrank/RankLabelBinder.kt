package app.memberrank

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.appsettings.memberrank.MemberRank

/**
 * Binding helpers for the member-rank label.
 *
 * [applyRankStyle] shows the title of the current rank in that rank's color.
 * [setHorizontalBias] moves the label to the start of its [ConstraintLayout] or centers it.
 */
object RankLabelBinder {

    /**
     * An empty LiveData reads as the general rank through currentRank(), for both title and color.
     */
    @JvmStatic
    fun applyRankStyle(view: TextView, currentMemberRank: MutableLiveData<MemberRank>) {
        val context = view.context
        view.text = context.getString(currentMemberRank.currentRank().text)
        view.setTextColor(context.getColor(currentMemberRank.currentRank().color))
    }

    @JvmStatic
    fun setHorizontalBias(view: TextView, align: Boolean) {
        // Only a ConstraintLayout parent is changed; any other parent leaves the view untouched.
        view.parent.let { it as? ConstraintLayout }?.let { layout ->
            ConstraintSet().apply {
                // Cloning keeps the layout's other constraints, so applyTo changes only this bias.
                // The view needs an id.
                clone(layout)
                if (align) {
                    setHorizontalBias(view.id, 0f)
                } else {
                    setHorizontalBias(view.id, 0.5f)
                }
                applyTo(layout)
            }
        }
    }
}
