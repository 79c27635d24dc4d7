/*
 * Declares the typed binding for the category-search header, which exposes no view fields and only
 * one bindable CategoryHeaderViewModel slot whose setter the subclass supplies. The static bind
 * methods attach it to a view that is already inflated, and the short form uses the default
 * binding component.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.category.CategoryHeaderViewModel;

public abstract class HeaderCategorySearchBinding extends ViewDataBinding {

    /**
     * Set through setCategoryHeaderViewModel so the binding is marked dirty and rebinds; the
     * getter returns the same reference.
     */
    @Bindable
    public CategoryHeaderViewModel mCategoryHeaderViewModel;

    public HeaderCategorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCategoryHeaderViewModel(@Nullable CategoryHeaderViewModel categoryHeaderViewModel);

    @Nullable
    public CategoryHeaderViewModel getCategoryHeaderViewModel() {
        return mCategoryHeaderViewModel;
    }

    @NonNull
    public static HeaderCategorySearchBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the view with the given binding component, which is passed as an Object.
     */
    @Deprecated
    @NonNull
    public static HeaderCategorySearchBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Valid only for a view inflated from header_category_search.
        return (HeaderCategorySearchBinding)bind(bindingComponent, view, R.layout.header_category_search);
    }
}
