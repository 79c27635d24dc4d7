/*
 * Shows one product option's values as a pick list in a dialog-style fragment and returns the
 * user's choice through the hosting activity's result. onCreateView reads the options and the
 * current choice from the activity's intent and marks the matching row for
 * ProductVariantOptionAdapter. A row tap records the value in the adapter's shared static set,
 * sets RESULT_OK with the chosen option and finishes the activity. The back image finishes without
 * setting a result.
 */
package com.valvilio.shopping.productdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvilio.shopping.R;

import java.util.ArrayList;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOptions;

public class ProductVariantListFragment extends DialogFragment {

    private ProductVariantOptionAdapter adapter;
    private int selectedPosition;

    public ProductVariantListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView;
        // The host activity must have been started with EXTRA_OPTION_BUNDLE holding both
        // EXTRA_ITEM_OPTIONS and EXTRA_SELECTED_OPTION; otherwise the lookups below fail with a
        // null dereference.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getBundleExtra(ProductVariantOptionActivity.EXTRA_OPTION_BUNDLE);
        final RGMItemOptions itemOptions =
                bundle.getParcelable(ProductVariantOptionActivity.EXTRA_ITEM_OPTIONS);
        final RGMItemOption selectedItem =
                bundle.getParcelable(ProductVariantOptionActivity.EXTRA_SELECTED_OPTION);

        rootView = inflater.inflate(R.layout.item_variant_list, container, false);
        rootView.findViewById(R.id.img_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });

        ListView lView = (ListView) rootView.findViewById(R.id.item_list);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        // Rows are matched by option name, not by object identity, and row 0 is marked if nothing
        // matches or the list is null. With values Red, Blue and Green and a selected Blue,
        // position becomes 1.
        int position = 0;
        ArrayList<RGMItemOption> optionList = itemOptions.getOptionValues();
        String name = selectedItem.getName().value;
        if (null != optionList) {
            for (int i = 0; i < optionList.size(); i++) {
                RGMItemOption item = (RGMItemOption) optionList.get(i);
                if (null != item && item.getName().value.equals(name)) {
                    position = i;
                    break;
                }
            }

        }
        selectedPosition = position;
        title.setText(itemOptions.getOption().getName().value);
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // ArrayAdapter reports a row's position as its id, so this equals position here.
                // The adapter's own selection is updated so that the checkmark moves before the
                // activity closes.
                selectedPosition = (int) id;
                adapter.selectedPosition = selectedPosition;
                ProductVariantOptionAdapter.addSelectedItem(itemOptions.getOptionValues().get(selectedPosition));
                adapter.notifyDataSetChanged();

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // The result holds the chosen value and the whole option set under the same keys
                // the fragment read them from, so the result bundle has the same shape as the
                // launch bundle.
                bundle.putParcelable(ProductVariantOptionActivity.EXTRA_SELECTED_OPTION, itemOptions
                        .getOptionValues().get(position));
                bundle.putParcelable(ProductVariantOptionActivity.EXTRA_ITEM_OPTIONS, itemOptions);
                resultIntent.putExtra(ProductVariantOptionActivity.EXTRA_OPTION_BUNDLE, bundle);
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();

            }
        });

        adapter = new ProductVariantOptionAdapter(getActivity(),
                itemOptions.getOptionValues(), position);
        lView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Returns the adapter's static set itself, which every fragment and adapter share and nothing
     * in these classes clears, so it holds every value tapped in any list.
     */
    public Set<RGMItemOption> getSelectedItems() {
        return ProductVariantOptionAdapter.getSelectedItems();
    }

}
