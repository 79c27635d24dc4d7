/*
 * Binds a chat room action bar to a ChatRoomViewModel. It shows the room name, shop response and
 * working times, and the member rank title and avatar, and it toggles view groups and the pop-up
 * menu arrow. setViewModel, or a change in one of four observed LiveData values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the affected view model values, and updates only the views tied to them. Two click
 * listeners route back through onItemClick, and both toggle the view model's pop-up menu.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.ChatRole;
import com.valvilio.shopping.chat.list.MemberRank;

import bindingadapters.ViewBindingAdapters;

public class ActionbarChatRoomBindingImpl extends ActionbarChatRoomBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a tag are found by raw resource ID and placed in slots 11 to 16; slots 0
        // to 10 are filled from tagged views.
        sViewsWithIds.put(2131296434, 11);
        sViewsWithIds.put(2131297546, 12);
        sViewsWithIds.put(2131297411, 13);
        sViewsWithIds.put(2131297012, 14);
        sViewsWithIds.put(2131296399, 15);
        sViewsWithIds.put(2131296841, 16);
    }
    /**
     * Bits: 0x1 room name, 0x2 shop info, 0x4 has-pop-up-menu, 0x8 pop-up-open value, 0x10 new
     * view model, 0x20 full invalidation. The bits 0x40 and 0x80 are set only on the local copy
     * inside executeBindings. The initial -1 is replaced by the invalidateAll call in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.Group shopGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group merchantGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group memberGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    /**
     * Listener for source ID 2, while clickListener1 uses source ID 1; both end in onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener2;

    public ActionbarChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots, covering indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActionbarChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves four observed-field slots, which match IDs 0 to 3 in
        // updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , bindings[11] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , bindings[12] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) bindings[12]) : null
            );
        this.popUpMenuButton.setTag(null);
        this.shopResponseTimeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.titleText.setTag(null);
        this.shopGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.shopGroup.setTag(null);
        this.merchantGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.merchantGroup.setTag(null);
        this.memberGroup = (androidx.constraintlayout.widget.Group) bindings[8];
        this.memberGroup.setTag(null);
        this.avatarImage = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.avatarImage.setTag(null);
        this.popUpMenuIcon.setTag(null);
        this.roomNameText.setTag(null);
        this.shopWorkingTimeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        // Both listeners are created once here and attached only in executeBindings when bit 0x20
        // is set.
        clickListener2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every section mask in executeBindings includes 0x20, so a
                // full invalidation refreshes every view and also attaches the click listeners.
                mDirtyFlags = 0x20L;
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
        // Variable ID 44 is the one this binding treats as viewModel; any other ID returns false.
        if (44 == variableId) {
            setViewModel((com.valvilio.shopping.chat.room.ChatRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvilio.shopping.chat.room.ChatRoomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every data section mask, so a new view model re-reads all values and
            // re-registers all four LiveData observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 room name, 1 shop info,
        // 2 has-pop-up-menu, 3 pop-up-open.
        switch (localFieldId) {
            case 0 :
                return updateRoomName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return updateShopInfo((androidx.lifecycle.LiveData<jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo>) object, fieldId);
            case 2 :
                return updateHasPopUpMenu((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return updateIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean updateRoomName(androidx.lifecycle.LiveData<java.lang.String> ViewModelRoomName, int fieldId) {
        // Only a change of the LiveData value itself, reported as field ID 0, sets the room name
        // bit; returning true makes the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean updateShopInfo(androidx.lifecycle.LiveData<jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo> ViewModelShopInfo, int fieldId) {
        // Same rule as updateRoomName, for bit 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean updateHasPopUpMenu(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPopUpMenu, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean updateIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.valvilio.shopping.chat.room.ChatRoomViewModel viewModel = this.viewModel;

        // Source 1 is attached to the shop response time text and source 2 to the pop-up menu
        // button, and both toggle the pop-up menu.
        switch(sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call use the same
                // view model even if setViewModel runs in between.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePopUpMenu();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePopUpMenu();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.chat.room.ChatRoomViewModel viewModel = this.viewModel;
        java.lang.String viewModelRoomName = null;
        jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo viewModelShopInfo = null;
        java.lang.Boolean viewModelHasPopUpMenuGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelRoomName = null;
        com.valvilio.shopping.chat.ChatRole viewModelGetChatRole = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo> ViewModelShopInfo = null;
        boolean viewModelGetChatRoleEqualsMERCHANT = false;
        android.graphics.drawable.Drawable memberAvatarDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPopUpMenu = null;
        int memberAvatar = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsVisible = null;
        java.lang.Boolean viewModelIsVisibleGetValue = null;
        com.valvilio.shopping.chat.list.MemberRank viewModelGetMemberRank = null;
        int viewModelGetMemberRankAvatarTextColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisibleGetValue = false;
        int viewModelGetMemberRankNameResId = 0;
        boolean viewModelGetChatRoleEqualsSHOPPER = false;

        // 0x3f is the union of all incoming bits; when none is set, every read below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the field's own bit plus 0x10 and 0x20, for example 0x31 for the room
            // name, so a new view model or a full invalidation also re-reads the value.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.roomName
                        ViewModelRoomName = viewModel.getRoomName();
                    }
                    // Moves observer slot 0 to the current LiveData, which is null when there is
                    // no view model; later value changes arrive in onFieldChange.
                    updateLiveDataRegistration(0, ViewModelRoomName);


                    if (ViewModelRoomName != null) {
                        // read viewModel.roomName.getValue()
                        viewModelRoomName = ViewModelRoomName.getValue();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatRole
                        viewModelGetChatRole = viewModel.getChatRole();
                        // read viewModel.memberRank
                        viewModelGetMemberRank = viewModel.getMemberRank();
                    }


                    // read viewModel.chatRole == ChatRole.SHOPPER
                    viewModelGetChatRoleEqualsSHOPPER = (viewModelGetChatRole == (ChatRole.SHOPPER));
                    // read viewModel.chatRole == ChatRole.MERCHANT
                    viewModelGetChatRoleEqualsMERCHANT = (viewModelGetChatRole == (ChatRole.MERCHANT));
                // 0x80 marks a MERCHANT role and 0x40 any other role, including null when there is
                // no view model.
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelGetChatRoleEqualsMERCHANT) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // A null rank leaves all three values at 0, which later clears the title and the
                // avatar.
                if (viewModelGetMemberRank != null) {
                    // read viewModel.memberRank.getAvatarTextColor()
                    viewModelGetMemberRankAvatarTextColor = viewModelGetMemberRank.getAvatarTextColor();
                    // read viewModel.memberRank.getIconResId()
                    memberAvatar = viewModelGetMemberRank.getIconResId();
                    // read viewModel.memberRank.getNameResId()
                    viewModelGetMemberRankNameResId = viewModelGetMemberRank.getNameResId();
                }

                // A zero icon ID gives a null drawable, so the avatar image is cleared.
                memberAvatarDrawable = memberAvatar != 0 ? getRoot().getContext().getDrawable(memberAvatar) : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shopInfo
                        ViewModelShopInfo = viewModel.getShopInfo();
                    }
                    updateLiveDataRegistration(1, ViewModelShopInfo);


                    if (ViewModelShopInfo != null) {
                        // read viewModel.shopInfo.getValue()
                        viewModelShopInfo = ViewModelShopInfo.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasPopUpMenu
                        ViewModelHasPopUpMenu = viewModel.getHasPopUpMenu();
                    }
                    updateLiveDataRegistration(2, ViewModelHasPopUpMenu);


                    if (ViewModelHasPopUpMenu != null) {
                        // read viewModel.hasPopUpMenu.getValue()
                        viewModelHasPopUpMenuGetValue = ViewModelHasPopUpMenu.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.popUpMenuOpen
                        ViewModelIsVisible = viewModel.getPopUpMenuOpen();
                    }
                    updateLiveDataRegistration(3, ViewModelIsVisible);


                    if (ViewModelIsVisible != null) {
                        // read viewModel.popUpMenuOpen.getValue()
                        viewModelIsVisibleGetValue = ViewModelIsVisible.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.popUpMenuOpen.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsVisibleGetValue);
            }
        }

        // the member group is only shown to a merchant and only for a known member rank
        boolean merchantDefaultIsMerchantIsAnonymousViewModelGetMemberRankUNKNOWN =
                (dirtyFlags & 0x80L) != 0 && viewModelGetMemberRank != MemberRank.UNKNOWN;
        // Forces false unless this pass read the role and it is MERCHANT. For example, MERCHANT
        // with a rank other than UNKNOWN shows the member group, while SHOPPER sets 0x40 and hides
        // it.
        if ((dirtyFlags & 0x30L) == 0 || !viewModelGetChatRoleEqualsMERCHANT) {
            merchantDefaultIsMerchantIsAnonymousViewModelGetMemberRankUNKNOWN = false;
        }

        // Listeners are attached only on a full invalidation, which the constructor triggers:
        // listener 2 goes on the menu button and listener 1 on the response time text.
        if ((dirtyFlags & 0x20L) != 0) {
            this.popUpMenuButton.setOnClickListener(clickListener2);
            this.shopResponseTimeText.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // safeUnbox turns a null pop-up-open value into false for the arrow, while the
            // merchant group receives the boxed value unchanged.
            ChatBindingAdapter.rotateUpArrow(this.popUpMenuButton, androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisibleGetValue);
            ViewBindingAdapters.setVisible(this.merchantGroup, viewModelIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ChatBindingAdapter.setShopResponseTime(this.shopResponseTimeText, viewModelShopInfo);
            ChatBindingAdapter.setShopWorkingTime(this.shopWorkingTimeText, viewModelShopInfo);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The text color is applied only together with a name; without a name ID the title is
            // set to null and keeps its previous color.
            if (viewModelGetMemberRankNameResId != 0) {
                this.titleText.setText(viewModelGetMemberRankNameResId);
                this.titleText.setTextColor(viewModelGetMemberRankAvatarTextColor);
            }
            else {
                this.titleText.setText(null);
            }
            // The shop group is shown only for the SHOPPER role.
            ViewBindingAdapters.setVisible(this.shopGroup, viewModelGetChatRoleEqualsSHOPPER);
            ViewBindingAdapters.setVisible(this.memberGroup, merchantDefaultIsMerchantIsAnonymousViewModelGetMemberRankUNKNOWN);
            ImageViewBindingAdapter.setImageDrawable(this.avatarImage, memberAvatarDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Icon visibility follows the has-pop-up-menu value.
            ViewBindingAdapters.setVisible(this.popUpMenuIcon, viewModelHasPopUpMenuGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The room name is refreshed on bit 0x1, on a new view model, or on a full
            // invalidation.
            TextViewBindingAdapter.setText(this.roomNameText, viewModelRoomName);
        }
    }
}
