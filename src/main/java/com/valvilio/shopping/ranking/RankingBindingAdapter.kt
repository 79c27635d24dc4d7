/*
 * Data-binding adapters that style a rank from its string value. The image adapter shows a rank
 * drawable for ranks 1 to 3 and hides the view for anything else. The text adapter picks a color
 * per rank and then shows the rank text itself.
 */
package com.valvilio.shopping.ranking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.valvilio.shopping.R

object RankingBindingAdapter {

    @JvmStatic
    @BindingAdapter("setRankingImage")
    fun setRankingImage(view: ImageView, ranking: String?) {
        // Matching is on exact strings, so null, "4" or "01" all fall to the else branch and the
        // view becomes GONE rather than keeping an old drawable.
        when (ranking) {
            "1" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_ranking_1)
            }
            "2" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_ranking_2)
            }
            "3" -> {
                view.visibility = View.VISIBLE
                view.setImageResource(R.drawable.ic_ranking_3)
            }
            else -> view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("setRankingText")
    fun setRankingText(view: TextView, ranking: String?) {
        when (ranking) {
            "1" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.ranking_1))
            "2" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.ranking_2))
            "3" -> view.setTextColor(ContextCompat.getColor(view.context, R.color.ranking_3))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.ranking_others))
        }

        view.text = ranking
    }
}
