/*
 * Concrete binding for the chat-list layout that maps six views by index and binds no variables.
 * The static table gives slots 1 to 5 to the children with ids, and slot 0 is the root
 * LinearLayoutCompat. The constructor casts each slot into the parent's fields, links the stub
 * proxy back to this binding, then marks itself dirty. executeBindings clears the flag and, once
 * the stub has been inflated with a binding, runs that nested binding too.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.valvilio.shopping.R;

public class ActivityChatListBindingImpl extends ActivityChatListBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot in which mapBindings stores that view, so slot 0 stays free for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.viewStub, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    @NonNull
    public final LinearLayoutCompat mboundView0;

    public ActivityChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are allocated: the root at 0 and the five mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 is the image
        // view, 4 the stub, 3 the text view, 1 the toolbar and 5 the pager, and the raw ViewStub
        // is wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (ViewPager2) bindings[5]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the proxy's owner, so the stub's content can be bound in the
        // context of this binding when it inflates.
        this.viewStubProxy.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because no variable changes are tracked; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        // Every variable id is accepted and reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has inflated a layout with a binding, so until then
        // only the flag is cleared.
        if (viewStubProxy.getBinding() != null) {
            executeBindingsOn(viewStubProxy.getBinding());
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
