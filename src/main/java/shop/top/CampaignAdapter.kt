/*
 * List adapter that shows each campaign's translated name as a title row. Rows are reused: a row
 * created here gets a holder stored as a view tag, and a recycled row is cast back to that holder.
 * Callers fill items directly, and getView reads it by position.
 */
package shop.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import app.databinding.TitleBinding as CampaignItemBinding

import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign

class CampaignAdapter : BaseAdapter() {

    /**
     * Building the holder registers it on its root view, and getView relies on that tag when it
     * casts a recycled view.
     */
    class Holder(val binding: CampaignItemBinding) {
        init {
            binding.root.setTag(R.id.holder, this)
        }
    }

    val items = arrayListOf<GeneralCampaign>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Every row reports id 0, so ids can't tell items apart.
     */
    override fun getItemId(position: Int): Long {
        return 0;
    }

    override fun getView(position: Int, recycledView: View?, container: ViewGroup): View {
        val (view, holder) = if (recycledView != null) {
            Pair(recycledView, recycledView.getTag(R.id.holder) as Holder);
        } else {
            val binding = DataBindingUtil.inflate<CampaignItemBinding>(
                LayoutInflater.from(container.context),
                R.layout.campaign_item,
                container,
                false
            );
            Pair(binding.root, Holder(binding));
        };
        val campaign = items[position];
        // A null name or a null translation sets null text, so the title shows empty.
        holder.binding.title.text = campaign.name?.translatedValue;
        return view;
    }

}
