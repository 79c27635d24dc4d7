/*
 * Base type for a recent-search row that holds its single text view; the constructor only stores
 * the view, and the subclass in this package supplies the binding logic.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecentSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public ItemRecentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
