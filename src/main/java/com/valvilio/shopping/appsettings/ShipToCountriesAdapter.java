/*
 * Adapter that lists ship-to countries, one row each, with a checkmark on the row whose country id
 * matches selectedCountryId. Each row's label is an element of MallConfigManager's name array for
 * that country, chosen by the manager's current name index. Rows reuse a Holder stored in the
 * view's tag.
 */
package com.valvilio.shopping.appsettings;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.mall.MallConfigManager;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMShipToCountry;

public class ShipToCountriesAdapter extends ArrayAdapter<GMShipToCountry> {

    /**
     * Row cache bound by ButterKnife and kept in the view's tag, so recycled rows skip the view
     * lookup.
     */
    public final static class Holder {
        TextView countryName;
        ImageView check;

        private Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Reuses a Holder already in the tag; otherwise it binds a new one, which stores itself in
         * the tag.
         */
        public static Holder from(View view) {
            Holder holder = (view.getTag() instanceof Holder) ? (Holder) view
                    .getTag() : new Holder(view);
            return holder;
        }

    }

    private String selectedCountryId;

    /**
     * Singleton captured once. Its name index is read on every getView call, so a change to it
     * shows on the next redraw.
     */
    private final MallConfigManager mallConfigManager = MallConfigManager.INSTANCE;

    private final FragmentManager fragmentManager;
    private final ArrayList<GMShipToCountry> countries;

    /**
     * constructor for ship-to countries adapter, specifies adapter values at
     * construction
     *
     * @param context         context where to fetch resources
     * @param fragmentManager fragment manager
     * @param objects         ship-to countries to fill the adapter
     * @param currentId       initially selected country ID
     */
    public ShipToCountriesAdapter(final Context context,
            final FragmentManager fragmentManager,
            ArrayList<GMShipToCountry> objects, String currentId) {
        super(context, R.layout.item_shippingfrom_shipto, objects);
        this.countries = objects;
        this.selectedCountryId = currentId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_shippingfrom_shipto, parent,
                    false);
        }
        Holder holder = Holder.from(view);

        // getCountryNames returns an array of names for this country. getNameIndex chooses the
        // element shown, and it is trimmed of surrounding whitespace.
        String country[] = MallConfigManager.getCountryNames(countries.get(position));
        holder.countryName.setText(country[mallConfigManager.getNameIndex()].trim());

        // Exact match on the country id, so a null selectedCountryId leaves every row unchecked.
        if (countries.get(position).getCountryId().equals(selectedCountryId)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Sets the selected country ID and refreshes the list
     *
     * @param selectedId to be set
     */
    public final void setSelectedCountryId(String selectedId) {
        // Triggers a redraw of the visible rows so the checkmark moves to the newly selected
        // country.
        this.selectedCountryId = selectedId;
        notifyDataSetChanged();
    }
}
