/*
 * Binds one membership list item from a MonkeysCardMembership. setMembership stores the value,
 * sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * bits, reads the membership type, image and info, and hands them to MembershipBindingAdapter
 * methods for the card, image, no-membership view, title and description. Nothing is observed, so
 * only setMembership or invalidateAll cause a rebind.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.valvilio.rakuemon.BR;

import tw.com.valvilio.rakuemon.pocket.adapter.MembershipBindingAdapter;

import tw.com.valvilio.rakuemon.R;

/**
 * An implementation class for ListMembershipItemBinding.
 */
public class ListMembershipItemBindingImpl extends ListMembershipItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The included no-membership view is located by its id into slot 5 rather than by a
        // binding tag.
        sViewsWithIds.put(R.id.include_none, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListMembershipItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root constraint layout, 1 to 4 are the card, the image and the two
        // texts, and 5 is the included view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListMembershipItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.membershipTypeText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; it falls under mask 0x3, so the first bind
                // sets every view even if membership stays null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the membership id is accepted; other ids return false and leave the binding as it
        // is.
        if (BR.membership == variableId) {
            setMembership((tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse.MonkeysCardMembership) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMembership(@Nullable tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse.MonkeysCardMembership Membership) {
        this.mMembership = Membership;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.membership);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tw.com.valvilio.rakuemon.utility.MembershipType membershipMembershipType = null;
        tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse.MonkeysCardMembership membership = mMembership;
        java.lang.String membershipImage = null;
        java.lang.String membershipInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null membership, the type, info and image stay null and the adapters
                // below are still called, each with null.
                if (membership != null) {
                    // read membership.membershipType
                    membershipMembershipType = membership.getMembershipType();
                    // read membership.info
                    membershipInfo = membership.getInfo();
                    // read membership.image
                    membershipImage = membership.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The membership type feeds three adapters: the card, the no-membership view and the
            // title text.
            MembershipBindingAdapter.bindMembershipLayout(this.cardView, membershipMembershipType);
            MembershipBindingAdapter.bindMembershipImage(this.image, membershipImage);
            MembershipBindingAdapter.bindNonMembershipLayout(this.noneView, membershipMembershipType);
            MembershipBindingAdapter.bindDescriptionTitle(this.membershipTypeText, membershipMembershipType);
            MembershipBindingAdapter.bindDescriptionContent(this.infoText, membershipInfo);
        }
    }
    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
