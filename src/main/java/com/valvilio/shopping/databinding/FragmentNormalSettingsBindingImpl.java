/*
 * Connects the normal settings layout to a SettingsFragment. mapBindings fills 14 slots: slots 0
 * to 12 come from tagged views, and slot 13 comes from the appInfoLayout id and becomes
 * secondTextView. Slots 7 and 12 become line-border bindings, and slots 8 to 11 become left-cutoff
 * bindings. Five OnClickListener objects with ids 1 to 5 are attached on the invalidate-all pass,
 * and onItemClick maps each id to one fragment method.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.generated.callback.OnClickListener;

import com.valvilio.shopping.R;

public class FragmentNormalSettingsBindingImpl extends FragmentNormalSettingsBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 is cast to TextView in the constructor, so the view with this id must be a
        // TextView or construction throws ClassCastException.
        sViewsWithIds.put(R.id.appInfoLayout, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView7;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding mboundView8;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding mboundView9;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding mboundView10;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding mboundView11;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView12;
    @NonNull
    public final android.widget.TextView menuTextOne;
    @NonNull
    public final android.widget.TextView menuTextTwo;
    @NonNull
    public final android.widget.TextView menuTextThree;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public FragmentNormalSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 12 from tags, plus 13 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FragmentNormalSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In parameter order, slot 3 becomes firstTextView, slot 13 becomes secondTextView and
        // slot 2 becomes thirdTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.firstTextView.setTag(null);
        // Null when the included view is missing, and the same holds for the other nested bindings
        // below.
        this.mboundView7 = bindings[7] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[7]) : null;
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        // Slots 8 to 11 use the left-cutoff binding type, while slots 7 and 12 use the line-border
        // type.
        this.mboundView8 = bindings[8] != null ? com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding.bind((View) bindings[8]) : null;
        this.mboundView9 = bindings[9] != null ? com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding.bind((View) bindings[9]) : null;
        this.mboundView10 = bindings[10] != null ? com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding.bind((View) bindings[10]) : null;
        this.mboundView11 = bindings[11] != null ? com.valvilio.shopping.databinding.IncludeLineLeftCutoffBinding.bind((View) bindings[11]) : null;
        this.mboundView12 = bindings[12] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[12]) : null;
        this.menuTextOne = (android.widget.TextView) bindings[4];
        this.menuTextOne.setTag(null);
        this.menuTextTwo = (android.widget.TextView) bindings[5];
        this.menuTextTwo.setTag(null);
        this.menuTextThree = (android.widget.TextView) bindings[6];
        this.menuTextThree.setTag(null);
        // The tag of thirdTextView is cleared, but the tag of secondTextView (slot 13, found by
        // id) is left as it is.
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 4);
        // Runs after all five callbacks exist, so the first pass attaches listeners that are not
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, which makes the next pass attach all five listeners.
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
        // 10 is the binding variable id of clickEventListener
        if (10 == variableId) {
            // A variable of another type throws ClassCastException; null clears the listener.
            setClickEventListener((com.valvilio.shopping.appsettings.SettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.SettingsFragment ClickEventListener) {
        this.mClickEventListener = ClickEventListener;
        synchronized(this) {
            // ORs bit 0 so that a pending invalidate-all bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes made during the pass start
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener ids pair as follows: thirdTextView 1, firstTextView 2, menuTextOne 3,
        // menuTextTwo 4, menuTextThree 5. secondTextView gets no listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstTextView.setOnClickListener(mCallback2);
            this.menuTextOne.setOnClickListener(mCallback3);
            this.menuTextTwo.setOnClickListener(mCallback4);
            this.menuTextThree.setOnClickListener(mCallback5);
            this.thirdTextView.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // Each case handles one callback id; an id with no case does nothing.
        switch(callbackId) {
            case 1: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;



                // The field is copied to a local once, so the null check and the call use the same
                // listener.
                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Id 1 comes from thirdTextView.
                    clickEventListener.onThirdTextViewClicked();
                }
                break;
            }
            case 2: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Id 2 comes from firstTextView.
                    clickEventListener.onTutorialTextViewClicked();
                }
                break;
            }
            case 3: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Id 3 comes from menuTextOne.
                    clickEventListener.onMenuTextOneClicked();
                }
                break;
            }
            case 4: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Id 4 comes from menuTextTwo.
                    clickEventListener.onMenuTextTwoClicked();
                }
                break;
            }
            case 5: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Id 5 comes from menuTextThree.
                    clickEventListener.onMenuTextThreeClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickEventListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
