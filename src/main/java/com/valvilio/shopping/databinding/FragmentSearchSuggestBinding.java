/*
 * Declares the typed view handles and the two bindable view-model slots for the search-suggest
 * screen. The setters are left to the subclass, so each assignment can also mark the layout dirty.
 * The constructor receives views and nested include bindings that have already been located, and
 * stores them once; the getters only read back what the last setter stored.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.search.BaseSearchViewModel;
import com.valvilio.shopping.search.recent.RecentSearchViewModel;

public abstract class FragmentSearchSuggestBinding extends ViewDataBinding {

    /**
     * Binding of the included recent-search layout; the parent's executeBindings sets both its
     * view model and its root visibility.
     */
    @NonNull
    public final ViewRecentSearchBinding recentSearch;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final IncludeSearchBoxBinding searchBox;

    @NonNull
    public final RecyclerView suggestList;

    @NonNull
    public final CustomToggleButton toggleButton;

    /**
     * Written through the abstract setter, which also schedules a rebind; assigning the field
     * directly schedules nothing.
     */
    @Bindable
    public RecentSearchViewModel mRecentSearchViewModel;

    @Bindable
    public BaseSearchViewModel mSearchViewModel;

    public FragmentSearchSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewRecentSearchBinding recentSearch, LinearLayout container, IncludeSearchBoxBinding searchBox, RecyclerView suggestList, CustomToggleButton toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentSearch = recentSearch;
        this.container = container;
        this.searchBox = searchBox;
        this.suggestList = suggestList;
        this.toggleButton = toggleButton;
    }

    public abstract void setRecentSearchViewModel(@Nullable RecentSearchViewModel recentSearchViewModel);

    @Nullable
    public RecentSearchViewModel getRecentSearchViewModel() {
        return mRecentSearchViewModel;
    }

    public abstract void setSearchViewModel(@Nullable BaseSearchViewModel searchViewModel);

    @Nullable
    public BaseSearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
}
