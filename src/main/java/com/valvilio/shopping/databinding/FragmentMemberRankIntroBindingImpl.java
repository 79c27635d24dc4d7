/*
 * Binds the member rank intro layout's views to typed fields without any variables or expressions.
 * The static table gives 39 view ids the slots 1 to 39, and mapBindings fills a 40-slot array from
 * the root view. The constructor then casts each of those slots into the superclass constructor,
 * and keeps slot 0 as the scroll view. The dirty flags carry only the invalidate-all bit, and
 * executeBindings clears that bit without updating any view.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.R;

/**
 * Every view here is static layout, so the class only keeps the view references and clears the
 * invalidate-all bit when a bind pass runs.
 */
public class FragmentMemberRankIntroBindingImpl extends FragmentMemberRankIntroBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no include slots to
     * resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. A slot number here must match the
        // bindings[...] index that the constructor casts for that view, or the wrong view lands in
        // a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeShopImageView2, 1);
        sViewsWithIds.put(R.id.adequateImageView, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.adequateLineImage4, 4);
        sViewsWithIds.put(R.id.adequateMembershipDetail1, 5);
        sViewsWithIds.put(R.id.adequateMembershipRank1, 6);
        sViewsWithIds.put(R.id.adequateMembership1to4, 7);
        sViewsWithIds.put(R.id.adequateMembership1to3, 8);
        sViewsWithIds.put(R.id.adequateMembership2to3, 9);
        sViewsWithIds.put(R.id.adequateMembership2to2, 10);
        sViewsWithIds.put(R.id.adequateMembership1to2, 11);
        sViewsWithIds.put(R.id.adequateMembership5, 12);
        sViewsWithIds.put(R.id.adequateLineEnd, 13);
        sViewsWithIds.put(R.id.adequateTitle, 14);
        sViewsWithIds.put(R.id.dymImageView, 15);
        sViewsWithIds.put(R.id.dymMembershipDetail1, 16);
        sViewsWithIds.put(R.id.dymLine1, 17);
        sViewsWithIds.put(R.id.dymMembershipRank1, 18);
        sViewsWithIds.put(R.id.dymLine2, 19);
        sViewsWithIds.put(R.id.dymTitle, 20);
        sViewsWithIds.put(R.id.defaultImageView, 21);
        sViewsWithIds.put(R.id.defaultLine, 22);
        sViewsWithIds.put(R.id.defaultMembershipDetail1, 23);
        sViewsWithIds.put(R.id.defaultMembershipDetail2, 24);
        sViewsWithIds.put(R.id.defaultMembershipDetail3, 25);
        sViewsWithIds.put(R.id.defaultMembershipDetail4, 26);
        sViewsWithIds.put(R.id.greatImageView, 27);
        sViewsWithIds.put(R.id.greatLine, 28);
        sViewsWithIds.put(R.id.greatImageView2, 29);
        sViewsWithIds.put(R.id.greatLineImage3, 30);
        sViewsWithIds.put(R.id.greatMembershipDetail1, 31);
        sViewsWithIds.put(R.id.greatMembershipDetail4, 32);
        sViewsWithIds.put(R.id.greatMembershipRank1, 33);
        sViewsWithIds.put(R.id.expertImageView, 34);
        sViewsWithIds.put(R.id.expertMembershipDetail1, 35);
        sViewsWithIds.put(R.id.expertLine, 36);
        sViewsWithIds.put(R.id.expertMembershipDetail2, 37);
        sViewsWithIds.put(R.id.expertMembershipDetail3, 38);
        sViewsWithIds.put(R.id.expertMembershipRank1, 39);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public FragmentMemberRankIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 40: slot 0 for the root plus the 39 id slots from sViewsWithIds. If
        // the table gets more slots, this count has to grow too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    public FragmentMemberRankIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. The arguments follow the
        // superclass constructor's parameter order, not slot order; for example, the first
        // argument is slot 23, the defaultMembershipDetail2 id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TableRow) bindings[7]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TableRow) bindings[9]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Space) bindings[39]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.Space) bindings[13]
            , (android.view.View) bindings[4]
            , (android.widget.TableLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 always holds the root of the mapped tree, here the scroll view. Its plain tag is
        // cleared after mapping, while setRootTag attaches the binding to the root under its own
        // key.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones starting value with only
                // the invalidate-all bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, for example 0x1 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any variableId gets true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change callbacks never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags; no view property depends on them.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
