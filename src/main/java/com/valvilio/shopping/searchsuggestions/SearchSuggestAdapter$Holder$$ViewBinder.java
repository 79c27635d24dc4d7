/*
 * Binds the adapter's row holder to its text view when ButterKnife.bind runs on a Holder, and
 * clears that reference on unbind.
 */
package com.valvilio.shopping.searchsuggestions;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchSuggestAdapter$Holder$$ViewBinder<T extends SearchSuggestAdapter.Holder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object obj)
    {
        // Looks up android.R.id.text1, the text view id in the platform simple_list_item_1 layout
        // the adapter inflates, so a different row layout needs a view with that id.
        holder.textView = (TextView)ButterKnife.Finder.a((View)finder.a(obj, android.R.id.text1, "field 'textView'"));
    }

    public void unbind(T holder)
    {
        // Dropping the reference keeps the holder from holding the row view after unbinding.
        holder.textView = null;
    }
}
