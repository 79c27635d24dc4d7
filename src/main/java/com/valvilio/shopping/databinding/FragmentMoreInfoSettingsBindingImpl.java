/*
 * Connects the more-info settings layout to a MoreInfoSettingFragment. mapBindings fills 9 slots
 * from tagged views only. Slots 3 and 4 go to the superclass, slots 0 to 2 become the two layouts
 * and thirdTextView, and slots 5 to 8 become nested line-border bindings. Three OnClickListener
 * objects with ids 1 to 3 are attached on the invalidate-all pass. onItemClick routes id 1 to
 * openOpenSourceLicenses, id 2 to openPrivacyPolicy and id 3 to openTerms, and skips the call when
 * no listener is set.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.generated.callback.OnClickListener;

public class FragmentMoreInfoSettingsBindingImpl extends FragmentMoreInfoSettingsBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is found by id alone; every slot comes from a tagged view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView5;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView6;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView7;
    @Nullable
    public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView8;
    @NonNull
    public final android.widget.TextView thirdTextView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public FragmentMoreInfoSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8, matching the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentMoreInfoSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // A slot is null when its included view is missing, and the nested binding is then null
        // too.
        this.mboundView5 = bindings[5] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[5]) : null;
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.mboundView6 = bindings[6] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[6]) : null;
        this.mboundView7 = bindings[7] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[7]) : null;
        this.mboundView8 = bindings[8] != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((View) bindings[8]) : null;
        this.thirdTextView = (android.widget.TextView) bindings[2];
        this.thirdTextView.setTag(null);
        // firstTextView and secondTextView were assigned by the superclass constructor above, so
        // their tags can be cleared here.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        // Runs after the three callbacks exist, so the first pass attaches listeners that are not
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the invalidate-all bit that attaches the listeners.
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
            setClickEventListener((com.valvilio.shopping.appsettings.MoreInfoSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.MoreInfoSettingFragment ClickEventListener) {
        this.mClickEventListener = ClickEventListener;
        synchronized(this) {
            // ORs bit 0 so that a pending invalidate-all bit is kept.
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
            // Takes the flags and clears them under the lock, so a change during the pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners pair as follows: thirdTextView gets id 1, firstTextView id 2 and
        // secondTextView id 3. These ids must match the switch cases in onItemClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.thirdTextView.setOnClickListener(mCallback1);
            this.firstTextView.setOnClickListener(mCallback2);
            this.secondTextView.setOnClickListener(mCallback3);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // The callback id selects the target method; an id with no case does nothing.
        switch(callbackId) {
            case 1: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.MoreInfoSettingFragment clickEventListener = mClickEventListener;



                // The field is copied to a local once, so the check and the call see the same
                // listener.
                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Reached only for id 1, which is the thirdTextView click.
                    clickEventListener.openOpenSourceLicenses();
                }
                break;
            }
            case 2: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.MoreInfoSettingFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Reached only for id 2, which is the firstTextView click.
                    clickEventListener.openPrivacyPolicy();
                }
                break;
            }
            case 3: {
                // clickEventListener != null
                boolean clickEventListenerJavaLangObjectNull = false;
                // clickEventListener
                com.valvilio.shopping.appsettings.MoreInfoSettingFragment clickEventListener = mClickEventListener;



                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    // Reached only for id 3, which is the secondTextView click.
                    clickEventListener.openTerms();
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
