/*
 * Declares the reusable recycler layout binding: a message text, a RecyclerView inside a
 * swipe-refresh layout, and two bindable variables, a hasData flag and a BaseViewModel. Containing
 * bindings such as the ranking screen set both variables through the abstract setters during their
 * own binding pass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.BaseViewModel;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public abstract class FragmentRecycleLayoutBinding extends ViewDataBinding {

    /**
     * Stays false until setHasData is called; the ranking binding passes the negation of its
     * empty-result value.
     */
    @Bindable
    public boolean mHasData;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RakutenSwipeRefreshLayout swipeRefreshLayout;

    @Bindable
    public BaseViewModel mViewModel;

    public FragmentRecycleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageText, RecyclerView recyclerView, RakutenSwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        return mHasData;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable public BaseViewModel getViewModel() {
        return mViewModel;
    }
}
