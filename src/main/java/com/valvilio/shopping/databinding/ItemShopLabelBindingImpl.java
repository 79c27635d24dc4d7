/*
 * Binds a shop label row to a GMBadge. The root layout's visibility is set from the badge, the
 * image view is given the badge's image string as an SVG, and the text view is given its name.
 * setBadge stores the badge, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings reads the badge once per pass and writes all three views when either
 * bit is set. The badge is not observed, so changes inside a badge object show only after setBadge
 * or invalidateAll.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.shop.ShopBindingAdapters;

import bindingadapters.ViewBindingAdapters;

import jp.co.valvilio.api.globalmall.model.GMBadge;

public class ItemShopLabelBindingImpl extends ItemShopLabelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemShopLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root layout 0, image 1 and text 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemShopLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the bindable id for badge; other ids return false.
        if (6 == variableId) {
            setBadge((GMBadge) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadge(@Nullable GMBadge Badge) {
        this.mBadge = Badge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String badgeBadgeImage = null;
        java.lang.String badgeBadgeName = null;
        GMBadge badge = mBadge;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null badge leaves both image and name null, and they are still passed to the
                // adapters below; the visibility adapter receives the null badge itself.
                if (badge != null) {
                    // read badge.BadgeImage
                    badgeBadgeImage = badge.getBadgeImage();
                    // read badge.BadgeName
                    badgeBadgeName = badge.getBadgeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written in the same pass, so a new badge never leaves the old
            // text beside a new image.
            ShopBindingAdapters.setShopLabelVisibility(this.mboundView0, badge);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setSvgImage(this.mboundView1, badgeBadgeImage);
            TextViewBindingAdapter.setText(this.mboundView2, badgeBadgeName);
        }
    }
}
