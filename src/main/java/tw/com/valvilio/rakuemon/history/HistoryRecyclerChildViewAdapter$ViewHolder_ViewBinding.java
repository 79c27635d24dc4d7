/*
 * Looks up the six row views of a history child item by id, casts each one to its declared type
 * and stores it on the given ViewHolder. unbind clears those fields and may be called only once.
 */
package tw.com.valvilio.rakuemon.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tw.com.valvilio.rakuemon.R;

public class HistoryRecyclerChildViewAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public HistoryRecyclerChildViewAdapter.ViewHolder holder;
    
    @UiThread
    public HistoryRecyclerChildViewAdapter$ViewHolder_ViewBinding(final HistoryRecyclerChildViewAdapter.ViewHolder holder, final View view) {
        this.holder = holder;
        // Each lookup throws an exception naming the field if the view is missing or is of another
        // type.
        holder.txtShopName = Utils.findRequiredViewAsType(view, R.id.txt_shopName, "field 'txtShopName'", TextView.class);
        holder.txtItemQuantity = Utils.findRequiredViewAsType(view, R.id.txt_itemQuantity, "field 'txtItemQuantity'", TextView.class);
        holder.txtPocketCampaignName = Utils.findRequiredViewAsType(view, R.id.txt_pocket_campaignName, "field 'txtPocketCampaignName'", TextView.class);
        holder.txtItemType = Utils.findRequiredViewAsType(view, R.id.txt_itemType, "field 'txtItemType'", TextView.class);
        holder.lLayoutBottom = Utils.findRequiredViewAsType(view, R.id.lLayout_bottom, "field 'lLayoutBottom'", LinearLayout.class);
        holder.txtDifferencePrice = Utils.findRequiredViewAsType(view, R.id.txt_differencePrice, "field 'txtDifferencePrice'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        final HistoryRecyclerChildViewAdapter.ViewHolder holder = this.holder;
        if (holder != null) {
            // Clearing holder first means a second call reaches the exception below.
            this.holder = null;
            holder.txtShopName = null;
            holder.txtItemQuantity = null;
            holder.txtPocketCampaignName = null;
            holder.txtItemType = null;
            holder.lLayoutBottom = null;
            holder.txtDifferencePrice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
