/*
 * Keeps the search-suggest layout in step with two view models. The search view model's displayed
 * keyword decides whether suggestions or recent searches show, and the recent-search view model is
 * handed to the included recent-search binding. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags under the object lock; executeBindings later takes and clears those bits and applies
 * only the parts whose mask matches. The two nested bindings are invalidated, given the lifecycle
 * owner and executed along with this one.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.search.BaseSearchViewModel;
import com.valvilio.shopping.search.recent.RecentSearchViewModel;

public class FragmentSearchSuggestBindingImpl extends FragmentSearchSuggestBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five bound slots: the root container at slot 0 hosts two includes placed in slots 2 and
        // 3, which the second constructor casts to the search box and recent-search bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[]{"include_search_box", "view_recent_search"},
            new int[]{2, 3},
            new int[]{R.layout.include_search_box, R.layout.view_recent_search});
        sViewsWithIds = new SparseIntArray();
        // The toggle button is found by id into slot 4; executeBindings never writes to it.
        sViewsWithIds.put(R.id.toggleButton, 4);
    }

    /**
     * Bits: 0x1 search box include, 0x2 keyword LiveData, 0x4 recent-search include, 0x8
     * recent-search view model, 0x10 search view model, 0x20 full invalidation. It starts with
     * every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public FragmentSearchSuggestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentSearchSuggestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching the ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (ViewRecentSearchBinding) bindings[3]
            , (LinearLayout) bindings[0]
            , (IncludeSearchBoxBinding) bindings[2]
            , (RecyclerView) bindings[1]
            , (CustomToggleButton) bindings[4]
        );
        // Registering the includes as contained bindings ties them to this binding; clearing the
        // tags on the container and the list removes the markers mapBindings used to find them.
        setContainedBinding(this.recentSearch);
        this.container.setTag(null);
        setContainedBinding(this.searchBox);
        this.suggestList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidating the includes too forces their own values to be reapplied on the next pass.
        searchBox.invalidateAll();
        recentSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBox.hasPendingBindings()) {
            return true;
        }
        if (recentSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller that sets variables generically can tell the value
        // was not taken.
        if (24 == variableId) {
            setRecentSearchViewModel((RecentSearchViewModel) variable);
        }
        else if (25 == variableId) {
            setSearchViewModel((BaseSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecentSearchViewModel(@Nullable RecentSearchViewModel RecentSearchViewModel) {
        this.mRecentSearchViewModel = RecentSearchViewModel;
        synchronized(this) {
            // 0x8 falls in the 0x28 mask, so the next pass hands the new model to the
            // recent-search include.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable BaseSearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // 0x10 falls in both 0x30 and 0x32, so the next pass rebinds the search box and
            // recomputes which list shows from the new model's keyword.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets LiveData expressions inside the includes observe under the
        // same lifecycle as this binding.
        searchBox.setLifecycleOwner(lifecycleOwner);
        recentSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBox((IncludeSearchBoxBinding) object, fieldId);
            case 1 :
                // Local field 1 is the keyword LiveData registered in executeBindings; its change
                // sets 0x2, which lies within 0x32 and so reruns the visibility choice.
                return onChangeKeyword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeRecentSearch((ViewRecentSearchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchBox(IncludeSearchBoxBinding SearchBox, int fieldId) {
        // Only a field id of 0 marks the include dirty; any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeKeyword(MutableLiveData<String> Keyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecentSearch(ViewRecentSearchBinding RecentSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter running during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentSearchViewModel recentSearchViewModel = mRecentSearchViewModel;
        BaseSearchViewModel searchViewModel = mSearchViewModel;

        int recentSearchVisibility = View.VISIBLE;
        int suggestListVisibility = View.VISIBLE;
        LiveData<String> searchViewModelKeywordDisplayedInScreen = null;
        String searchViewModelKeywordDisplayedInScreenGetValue = null;
        int keywordLength = 0;
        boolean keywordNotEmpty = false;
        boolean keywordEmpty = false;

        // 0x32 covers full invalidation, a new search view model and a keyword change.
        if ((dirtyFlags & 0x32L) != 0) {
                if (searchViewModel != null) {
                    // read searchViewModel.keywordDisplayedInScreen
                    searchViewModelKeywordDisplayedInScreen = searchViewModel.getKeywordDisplayedInScreen();
                }
                // Registering at local field 1 on each matching pass routes keyword updates to
                // onFieldChange; passing null when there is no view model removes the earlier
                // registration.
                updateLiveDataRegistration(1, searchViewModelKeywordDisplayedInScreen);

                if (searchViewModelKeywordDisplayedInScreen != null) {
                    // read searchViewModel.keywordDisplayedInScreen.getValue()
                    searchViewModelKeywordDisplayedInScreenGetValue = searchViewModelKeywordDisplayedInScreen.getValue();
                }

                // A null view model, LiveData or value counts as length 0. Example: the value
                // "shoe" gives length 4, so suggestions show and recent searches hide; null gives
                // 0 and the reverse.
                keywordLength = searchViewModelKeywordDisplayedInScreenGetValue != null ? searchViewModelKeywordDisplayedInScreenGetValue.length() : 0;
                keywordNotEmpty = keywordLength > 0;
                keywordEmpty = keywordLength == 0;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (keywordNotEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (keywordEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // suggestions are shown while a keyword is entered, recent searches while none is
                suggestListVisibility = keywordNotEmpty ? View.VISIBLE : View.GONE;
                recentSearchVisibility = keywordEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.recentSearch.setViewModel(recentSearchViewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Written only when a 0x32 bit was set; on other passes the VISIBLE defaults above are
            // never applied.
            this.recentSearch.getRoot().setVisibility(recentSearchVisibility);
            this.suggestList.setVisibility(suggestListVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.searchBox.setViewModel(searchViewModel);
        }
        // The includes run their own pending bindings after their view models were set above, so
        // they bind the new values in this same pass.
        executeBindingsOn(searchBox);
        executeBindingsOn(recentSearch);
    }

}
