/*
 * Declares the ranking screen's binding: the app bar, action button, coordinator root, an included
 * recycler layout binding, the empty-result text and a period toggle. It also holds two bindable
 * variables, the selected period and the RankingViewModel. The implementation turns these into the
 * toggle's checked state, the empty-result text's visibility, and the included layout's hasData
 * and view model.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.ranking.RankingPeriod;
import com.valvilio.shopping.ranking.RankingViewModel;

public abstract class FragmentRankingBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Binding of the included recycler layout; the implementation gives it the view model and the
     * hasData flag.
     */
    @NonNull
    public final FragmentRecycleLayoutBinding recycleLayoutBinding;

    /**
     * The selected ranking period; the toggle is checked only when it equals DAILY.
     */
    @Bindable
    public RankingPeriod.Period mPeriod;

    /**
     * Source of the empty-result LiveData and the view model handed to recycleLayoutBinding.
     */
    @Bindable
    public RankingViewModel mRankingViewModel;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final LinearLayout toggleContainer;

    @NonNull
    public final CustomToggleButton toggleButton;

    public FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Button actionButton, CoordinatorLayout coordinatorLayout, FragmentRecycleLayoutBinding recycleLayoutBinding, TextView resultText, LinearLayout toggleContainer, CustomToggleButton toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.recycleLayoutBinding = recycleLayoutBinding;
        this.resultText = resultText;
        this.toggleContainer = toggleContainer;
        this.toggleButton = toggleButton;
    }

    public abstract void setPeriod(@Nullable RankingPeriod.Period Period);

    @Nullable public RankingPeriod.Period getPeriod() {
        return mPeriod;
    }

    public abstract void setRankingViewModel(@Nullable RankingViewModel rankingViewModel);

    @Nullable public RankingViewModel getRankingViewModel() {
        return mRankingViewModel;
    }
}
