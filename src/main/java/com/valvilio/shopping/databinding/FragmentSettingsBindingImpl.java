/*
 * Connects a settings layout to a SettingsFragment listener and keeps two included settings
 * bindings in step with it. The constructor maps 7 view slots, registers the included bindings as
 * children and creates two click callbacks whose ids 1 and 2 come back through onItemClick. Dirty
 * bit 0x4 marks a new listener, 0x8 a full invalidation, and 0x1 and 0x2 changes reported by the
 * included bindings. executeBindings hands the listener to both included bindings and then runs
 * their pending work; invalidateAll, hasPendingBindings and setLifecycleOwner also reach both of
 * them.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.generated.callback.OnClickListener;
import com.valvilio.shopping.R;

/**
 * Clicks from its OnClickListener instances come back through onItemClick,
 * routed by the source id each listener was created with.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all. The root in slot 0 includes the normal and development settings
        // layouts into slots 3 and 4, which the constructor casts to their binding types.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"fragment_normal_settings", "fragment_development_settings"},
                new int[]{3, 4}, new int[]{R.layout.fragment_normal_settings, R.layout.fragment_development_settings});
        // The third and second text views are found by id into slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.thirdTextView, 5);
        sViewsWithIds.put(R.id.secondTextView, 6);
    }


    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Created once in the constructor with source id 2, and attached to fourthTextView on a full
     * rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;


    /**
     * Source id 1, attached to firstTextView.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.valvilio.shopping.databinding.FragmentDevelopmentSettingsBinding) bindings[4]
                , (com.valvilio.shopping.databinding.FragmentNormalSettingsBinding) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        this.firstTextView.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.developmentSettingsBinding);
        setContainedBinding(this.normalSettingsBinding);
         this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fourthTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the only bit that attaches the callbacks, and it also falls inside mask 0xc,
            // so the listener is handed on as well. Each included binding is invalidated too.
            mDirtyFlags = 0x8L;
        }
        normalSettingsBinding.invalidateAll();
        developmentSettingsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts.
        if (normalSettingsBinding.hasPendingBindings()) {
            return true;
        }
        if (developmentSettingsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the variable id of the click listener; any other id returns false.
        if (10 == variableId) {
            setClickEventListener((com.valvilio.shopping.appsettings.SettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings receive the same lifecycle owner.
        normalSettingsBinding.setLifecycleOwner(lifecycleOwner);
        developmentSettingsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.SettingsFragment ClickEventListener) {
        this.mClickEventListener = ClickEventListener;
        synchronized (this) {
            // 0x4 falls inside mask 0xc, so the next pass hands the new listener to both included
            // bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the development settings binding and 1 the normal one; for fieldId 0
        // each sets its own bit. Bits 0x1 and 0x2 fall outside masks 0x8 and 0xc, so they lead
        // only to the unconditional executeBindingsOn calls.
        switch (localFieldId) {
            case 0:
                return onDevelopmentSettingsChanged((com.valvilio.shopping.databinding.FragmentDevelopmentSettingsBinding) object, fieldId);
            case 1:
                return onNormalSettingsChanged((com.valvilio.shopping.databinding.FragmentNormalSettingsBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onDevelopmentSettingsChanged(FragmentDevelopmentSettingsBinding DevelopmentSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNormalSettingsChanged(FragmentNormalSettingsBinding NormalSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;

        // The callbacks never change after construction, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstTextView.setOnClickListener(mCallback1);
            this.fourthTextView.setOnClickListener(mCallback2);
        }
        // Mask 0xc is 0x4 or 0x8: a new listener or a full rebind. A null listener is handed on as
        // null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.developmentSettingsBinding.setClickEventListener(clickEventListener);
            this.normalSettingsBinding.setClickEventListener(clickEventListener);
        }
        // Runs each included binding's pending work on every pass, after it has received the
        // listener.
        executeBindingsOn(normalSettingsBinding);
        executeBindingsOn(developmentSettingsBinding);
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;
        // clickEventListener != null
        boolean clickEventListenerJavaLangObjectNull = false;


        // The field was copied into a local so the null check and the call use the same reference.
        // Source 1 calls onFirstTextViewClicked without the view, and source 2 passes the clicked
        // view to onFourthTextViewClicked. A null listener or any other id does nothing.
        switch (sourceId) {
            case 1: {
                // clickEventListener != null
                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    clickEventListener.onFirstTextViewClicked();
                }
                break;
            }
            case 2: {
                // clickEventListener != null
                clickEventListenerJavaLangObjectNull = (clickEventListener) != (null);
                if (clickEventListenerJavaLangObjectNull) {


                    clickEventListener.onFourthTextViewClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): developmentSettings
        flag 1 (0x2L): normalSettings
        flag 2 (0x4L): clickEventListener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
