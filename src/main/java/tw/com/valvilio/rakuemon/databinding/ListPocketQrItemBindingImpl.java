/*
 * Binding for a QR pocket item row that binds no variables. Its constructor maps six child views
 * by id, clears the root's tag and schedules one bind, and executeBindings only clears the dirty
 * bits. The views therefore keep whatever the layout or other code puts in them.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tw.com.valvilio.rakuemon.R;

/**
 * An implementation class for ListPocketQrItemBinding.
 */
public class ListPocketQrItemBindingImpl extends ListPocketQrItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each child view is located by id into slots 1 to 6, and slot 0 is the root linear
        // layout.
        sViewsWithIds.put(R.id.txt_pocketQrName, 1);
        sViewsWithIds.put(R.id.txt_pocketCount, 2);
        sViewsWithIds.put(R.id.lLayout_qr_item_bottom, 3);
        sViewsWithIds.put(R.id.txt_pocket_campaignName, 4);
        sViewsWithIds.put(R.id.txt_itemType, 5);
        sViewsWithIds.put(R.id.txt_pocketDifferencePrice, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ListPocketQrItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListPocketQrItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 and no bound expressions; only the root's tag is cleared below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only makes hasPendingBindings true until the next executeBindings clears
                // it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing bound, a bind just resets the bits, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set until invalidateAll in the constructor sets the value to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
