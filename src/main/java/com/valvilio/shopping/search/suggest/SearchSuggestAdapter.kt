/*
 * Lists search suggestions and highlights the typed keyword inside each one. addData supplies both
 * the displayed strings and the category lookup in one call. Binding greys each row and turns
 * every case-insensitive match of searchKeyword black. A tap reads the row position back from the
 * view tag, splits "keyword / category" entries, logs the tap and passes the keyword and category
 * to the listener.
 */
package com.valvilio.shopping.search.suggest

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.databinding.ListItemSearchSuggestBinding
import com.valvilio.shopping.search.BaseSearchViewModel
import java.util.regex.Pattern

class SearchSuggestAdapter(
    val viewModel: BaseSearchViewModel,
    var listener: OnSuggestItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Assigned in onCreateViewHolder, so reading it before the first row is created throws.
     */
    lateinit var context: Context
    private var suggestions = mutableListOf<String>()
    /**
     * Keys are the full suggestion strings, so onClick can look up the category by the displayed
     * text.
     */
    private var categoryMap: LinkedHashMap<String, RakutenCategory> = LinkedHashMap()
    /**
     * Read only while binding, so rows already shown keep their old highlight until they are bound
     * again.
     */
    var searchKeyword = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_search_suggest, parent, false)
        view.setOnClickListener(this)
        return SearchSuggestViewHolder(context, view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(linkMap: LinkedHashMap<String, RakutenCategory>) {
        suggestions.clear()
        categoryMap = linkMap
        // Rows follow the map's insertion order.
        suggestions = linkMap.map { it.key }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchSuggestViewHolder -> {
                val suggestKeyword = suggestions[position]
                // onClick reads this tag back to find the tapped suggestion.
                holder.itemView.tag = position
                holder.bind(suggestKeyword, searchKeyword)
            }
        }
    }

    override fun onClick(v: View?) {
        val position = v?.tag.toString().toInt()
        val suggestKeyword = suggestions[position]
        var cate: RakutenCategory? = null
        // For "shoes / Sports" the keyword is "shoes" and cate is the map's value for "shoes /
        // Sports"; without the separator, cate stays null.
        val keyword = if (suggestKeyword.contains(" / ")) {
            val keywordParts = suggestKeyword.split(" / ".toRegex())
            cate = categoryMap[suggestKeyword]
            // The keyword is the part before the first " / " separator
            keywordParts.dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            suggestKeyword
        }
        // Logs the full suggestion string, not the split keyword.
        GATrackingService.c.setTrackEvent("search_auto_complete_keyword", mapOf("search_keyword" to suggestKeyword))
        listener.onSuggestItemClick(keyword, cate)
    }

    class SearchSuggestViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ListItemSearchSuggestBinding? = ListItemSearchSuggestBinding.b(itemView)

        fun bind(suggestKeyword: String, searchKeyword: String) {
            binding?.let {
                itemView.findViewById<TextView>(R.id.suggest_text).text = suggestKeyword
                itemView.findViewById<TextView>(R.id.suggest_text).setTextColor(Color.GRAY)
                // Replaces the plain text set above with the highlighted version; unmatched text
                // stays gray.
                itemView.findViewById<TextView>(R.id.suggest_text).text = highlightKeyword(suggestKeyword, searchKeyword)
                itemView.findViewById<TextView>(R.id.suggest_text).setSingleLine()
                itemView.findViewById<TextView>(R.id.suggest_text).ellipsize = TextUtils.TruncateAt.END
            }
        }

        fun highlightKeyword(suggestKeyword: String, searchKeyword: String): SpannableString {
            val spannable = SpannableString(suggestKeyword)
            // Pattern.quote treats regex symbols in the typed text literally, so "Bag" matches
            // "bag" twice in "bag shop bag", at 0–3 and 9–12.
            val pattern = Pattern.compile(Pattern.quote(searchKeyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(spannable)

            while (matcher.find()) {
                spannable.setSpan(ForegroundColorSpan(Color.BLACK), matcher.start(), matcher.end(), 0)
            }

            return spannable
        }
    }
}
