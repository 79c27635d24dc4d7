/*
 * Binding with no variables for LinearBinding2: its dirty flag is 0 after construction, since the
 * constructor neither maps views nor calls invalidateAll, becomes 1 on invalidateAll and returns
 * to 0 when executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valvilio.shopping.R;

public final class LinearBindingImpl2 extends LinearBinding2 {

    /**
     * Maps five view ids, two through R.id constants, to slots 1 to 5.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.infoLayout, 1);
        VIEW_ID_MAP.put(2131296521, 2);
        VIEW_ID_MAP.put(R.id.quantityLabel, 3);
        VIEW_ID_MAP.put(2131296546, 4);
        VIEW_ID_MAP.put(2131296549, 5);
    }


    /**
     * Takes the four views ready-made and passes them straight to the base class.
     */
    public LinearBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView image, LinearLayout imageLayout, View line, TextView text) {
        super(bindingComponent, root, image, imageLayout, line, text);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
