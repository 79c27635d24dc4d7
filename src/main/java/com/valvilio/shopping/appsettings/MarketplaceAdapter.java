/*
 * Array adapter that shows one row per mall and reuses recycled rows through a Holder kept in each
 * view's tag. getView fills in the flag, name and shop text only for the ids "US" and "TW", and
 * marks the row whose id equals selectedId. setSelectedId moves that mark by redrawing the list.
 */
package com.valvilio.shopping.appsettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

import jp.co.valvilio.api.globalmall.model.GMMall;

/**
 * Marketplace adapter to display a banner-looking adapter with market name,
 * image and description. Uses a ButterKnife-bound Holder.
 */
public class MarketplaceAdapter extends ArrayAdapter<GMMall> {

    /**
     * Row cache. Its fields are filled by ButterKnife binding, and the holder stores itself as the
     * view's tag, so binding happens once per inflated view.
     */
    public final static class Holder {
        public TextView localMarketName;
        public ImageView localMarketLogo;
        public ImageView localCheckmark;
        public TextView localMarketShopText;

        private Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Returns the holder already tagged on a recycled view, or binds a new one. A view tagged
         * with some other object gets a new holder that replaces that tag.
         */
        public static Holder from(View view) {
            Holder holder = (view.getTag() instanceof Holder) ? (Holder) view
                    .getTag() : new Holder(view);
            return holder;
        }
    }

    /**
     * Id of the mall that gets the checkmark. getView compares it with exact, case-sensitive
     * equals.
     */
    private String selectedId;

    private final FragmentManager fragmentManager;
    /**
     * Same array that is handed to the superclass, kept so getView can index it directly.
     */
    private final GMMall[] malls;

    /**
     * constructor for Marketplace Adapter, specifies adapter values at
     * construction
     * 
     * @param context
     *            context where to fetch resources
     * @param fragmentManager
     *            fragment manager
     * @param objects
     *            malls to fill the adapter
     * @param currentId
     *            initial marketplace ID
     */
    public MarketplaceAdapter(final Context context,
            final FragmentManager fragmentManager, GMMall[] objects,
            String currentId) {
        super(context, R.layout.item_marketplace, objects);
        this.malls = objects;
        this.selectedId = currentId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflate only when no recycled view is supplied; a recycled view already carries its
        // Holder.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_marketplace, parent, false);
        }
        Holder holder = Holder.from(view);

        if (malls != null && malls.length >= position) {
            Drawable logo;
            // The switch upper-cases the id, so "us" and "US" both take the US branch, while the
            // checkmark test below compares the raw id.
            switch (malls[position].getId().toUpperCase()) {
            case "US":
                // getDrawable(int, Theme) exists from API 21 (Lollipop); older devices use the
                // deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    logo = getContext().getResources().getDrawable(
                            R.drawable.flags444, null);
                } else {
                    // noinspection deprecation
                    logo = getContext().getResources().getDrawable(
                            R.drawable.flags444);
                }
                holder.localMarketLogo.setImageDrawable(logo);
                holder.localMarketName.setText(getContext().getResources().getText(
                        R.string.marketplace_us_rgm_name));
                holder.localMarketShopText.setText(getContext()
                        .getResources()
                        .getText(
                                R.string.marketplace_us_rgm_shop));

                break;
            case "TW":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    logo = getContext().getResources().getDrawable(
                            R.drawable.flags222, null);
                } else {
                    // noinspection deprecation
                    logo = getContext().getResources().getDrawable(
                            R.drawable.flags222);
                }
                holder.localMarketLogo.setImageDrawable(logo);
                holder.localMarketName.setText(getContext().getResources().getText(
                        R.string.marketplace_tw_name));
                holder.localMarketShopText.setText(getContext()
                        .getResources()
                        .getText(
                                R.string.marketplace_tw_shop));
                break;
            }

            // INVISIBLE rather than GONE keeps the checkmark's layout space in both states.
            if (malls[position].getId().equals(selectedId)) {
                holder.localCheckmark.setVisibility(View.VISIBLE);
            } else {
                holder.localCheckmark.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Sets the selected marketplace ID and refreshes the list
     * 
     * @param selectedId
     *            to be set
     */
    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Redraws the visible rows, which moves the checkmark to the row with the new id.
        notifyDataSetChanged();
    }
}
