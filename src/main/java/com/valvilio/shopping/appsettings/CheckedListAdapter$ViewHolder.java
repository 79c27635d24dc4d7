/*
 * Holds one row's check image and name text, which the matching ViewBinding class fills and
 * clears.
 */
package com.valvilio.shopping.appsettings;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

public class CheckedListAdapter$ViewHolder {
    @BindView
    public ImageView check;

    @BindView
    public TextView name;
}
