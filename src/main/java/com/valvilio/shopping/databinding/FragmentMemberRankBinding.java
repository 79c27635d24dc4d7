/*
 * Holds typed references to the views of the member rank layout and ties them to a
 * MemberRankViewModel through Android data binding. Callers get an instance from inflate, which
 * passes the layout id to ViewDataBinding.inflateInternal. A concrete subclass then passes the
 * looked-up views to the constructor, which stores each one in a final field. The view model is
 * the only mutable binding state: the abstract setViewModel, implemented by the subclass, supplies
 * it, and getViewModel reads the field back.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.memberrank.MemberRankViewModel;
import com.valvilio.shopping.widget.CustomPercentBar;

public abstract class FragmentMemberRankBinding extends ViewDataBinding {
    @Bindable
    public MemberRankViewModel mViewModel;

    /**
     * Like the other view fields, this is final and assigned once in the constructor, so a view
     * reference cannot be swapped after the binding is built.
     */
    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TextView rankTitle;

    @NonNull
    public final TextView rankSubtitle;

    @NonNull
    public final View rankDivider;

    @NonNull
    public final View rankBackground;

    @NonNull
    public final ImageView currentRankIcon;

    @NonNull
    public final TextView currentRankLabel;

    @NonNull
    public final ImageView nextRankIcon;

    @NonNull
    public final TextView nextRankLabel;

    @NonNull
    public final ImageView pointsIcon;

    @NonNull
    public final ImageView ordersIcon;

    /**
     * A ConstraintLayout Barrier places itself at the outer edge of the views it references rather
     * than showing content. It is exposed here so code can read or adjust its placement.
     */
    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final TextView pointsLabel;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView pointsValue;

    @NonNull
    public final View progressDivider;

    @NonNull
    public final TextView ordersLabel;

    @NonNull
    public final ImageView benefitsIcon;

    @NonNull
    public final TextView ordersValue;

    @NonNull
    public final TextView pointsProgressLabel;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final CustomPercentBar pointsProgressBar;

    @NonNull
    public final TextView pointsProgressValue;

    @NonNull
    public final TextView ordersProgressLabel;

    @NonNull
    public final TextView ordersProgressValue;

    @NonNull
    public final CustomPercentBar ordersProgressBar;

    @NonNull
    public final TextView ordersRemainingLabel;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView pointsRemainingLabel;

    /**
     * A ConstraintLayout Group applies visibility to all of its referenced views at once. Setting
     * visibility on this field therefore hides or shows the whole detail block.
     */
    @NonNull
    public final Group detailGroup;

    @NonNull
    public final TextView detailLabelOne;

    @NonNull
    public final TextView detailLabelTwo;

    /**
     * Works the same way as detailGroup: one visibility change here toggles every view the note
     * group references.
     */
    @NonNull
    public final Group noteGroup;

    @NonNull
    public final TextView benefitsTitle;

    @NonNull
    public final TextView benefitsDescription;

    @NonNull
    public final TextView noteTitle;

    @NonNull
    public final TextView noteDescription;

    @NonNull
    public final TextView termsLabel;

    @NonNull
    public final TextView termsLink;

    /**
     * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks.
     * Each view argument is copied into the field of the same name, so callers must pass the views
     * in exactly this parameter order.
     */
    public FragmentMemberRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView rankIcon, TextView rankTitle, TextView rankSubtitle, View rankDivider,
            View rankBackground, ImageView currentRankIcon, TextView currentRankLabel,
            ImageView nextRankIcon, TextView nextRankLabel, ImageView pointsIcon, ImageView ordersIcon,
            Barrier contentBarrier, TextView pointsLabel, ConstraintLayout contentLayout,
            TextView pointsValue, View progressDivider, TextView ordersLabel, ImageView benefitsIcon,
            TextView ordersValue, TextView pointsProgressLabel, ImageView progressIcon,
            CustomPercentBar pointsProgressBar, TextView pointsProgressValue,
            TextView ordersProgressLabel, TextView ordersProgressValue,
            CustomPercentBar ordersProgressBar, TextView ordersRemainingLabel, View footerDivider,
            TextView pointsRemainingLabel, Group detailGroup, TextView detailLabelOne,
            TextView detailLabelTwo, Group noteGroup, TextView benefitsTitle,
            TextView benefitsDescription, TextView noteTitle, TextView noteDescription,
            TextView termsLabel, TextView termsLink) {
        // Java requires the super call first. It hands the binding component, root view and field
        // count to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rankIcon = rankIcon;
        this.rankTitle = rankTitle;
        this.rankSubtitle = rankSubtitle;
        this.rankDivider = rankDivider;
        this.rankBackground = rankBackground;
        this.currentRankIcon = currentRankIcon;
        this.currentRankLabel = currentRankLabel;
        this.nextRankIcon = nextRankIcon;
        this.nextRankLabel = nextRankLabel;
        this.pointsIcon = pointsIcon;
        this.ordersIcon = ordersIcon;
        this.contentBarrier = contentBarrier;
        this.pointsLabel = pointsLabel;
        this.contentLayout = contentLayout;
        this.pointsValue = pointsValue;
        this.progressDivider = progressDivider;
        this.ordersLabel = ordersLabel;
        this.benefitsIcon = benefitsIcon;
        this.ordersValue = ordersValue;
        this.pointsProgressLabel = pointsProgressLabel;
        this.progressIcon = progressIcon;
        this.pointsProgressBar = pointsProgressBar;
        this.pointsProgressValue = pointsProgressValue;
        this.ordersProgressLabel = ordersProgressLabel;
        this.ordersProgressValue = ordersProgressValue;
        this.ordersProgressBar = ordersProgressBar;
        this.ordersRemainingLabel = ordersRemainingLabel;
        this.footerDivider = footerDivider;
        this.pointsRemainingLabel = pointsRemainingLabel;
        this.detailGroup = detailGroup;
        this.detailLabelOne = detailLabelOne;
        this.detailLabelTwo = detailLabelTwo;
        this.noteGroup = noteGroup;
        this.benefitsTitle = benefitsTitle;
        this.benefitsDescription = benefitsDescription;
        this.noteTitle = noteTitle;
        this.noteDescription = noteDescription;
        this.termsLabel = termsLabel;
        this.termsLink = termsLink;
    }

    /**
     * This convenience overload avoids the deprecated variant. When root is non-null and
     * attachToRoot is true, the inflated view is added to root, following LayoutInflater's usual
     * contract.
     */
    @NonNull
    public static FragmentMemberRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component installed through
        // DataBindingUtil.setDefaultComponent, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout using the given binding component.
     *
     * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static FragmentMemberRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // layout resource id of the member rank fragment
        return ViewDataBinding.<FragmentMemberRankBinding>inflateInternal(inflater,
                2131492999, root, attachToRoot, component);
    }

    @Nullable
    public MemberRankViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The method is left abstract so the subclass decides how a new view model reaches the bound
     * views. getViewModel only reflects the change if that implementation writes mViewModel.
     */
    public abstract void setViewModel(@Nullable MemberRankViewModel viewModel);
}
