/*
 * Declares a LinearLayout subclass that holds an optional LinearLayoutBinding in a mutable field
 * that callers assign.
 */
package app.campaigns.card

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.databinding.LinearLayoutBinding

class CampaignBannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
{
    var contentView: LinearLayoutBinding? = null
}
