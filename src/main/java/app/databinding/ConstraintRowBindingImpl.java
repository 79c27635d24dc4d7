/*
 * Maps a 40-slot view array onto the 22 fields of ConstraintRowBinding and otherwise binds
 * nothing: the private constructor picks views by index, tags the root and invalidates, and
 * executeBindings only clears the dirty flag. The public full constructor takes views directly and
 * skips the mapping, the root tag and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.valvilio.shopping.R;

public final class ConstraintRowBindingImpl extends ConstraintRowBinding {

    /**
     * Maps 39 view ids, some through R.id constants and some as numeric literals, to slots 1 to
     * 39; slot 0 is not in the map.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;


    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(2131296540, 1);
        VIEW_ID_MAP.put(2131296413, 2);
        VIEW_ID_MAP.put(R.id.infoLayout, 3);
        VIEW_ID_MAP.put(2131297318, 4);
        VIEW_ID_MAP.put(2131296595, 5);
        VIEW_ID_MAP.put(2131297361, 6);
        VIEW_ID_MAP.put(R.id.textViewTertiary, 7);
        VIEW_ID_MAP.put(2131297180, 8);
        VIEW_ID_MAP.put(2131297184, 9);
        VIEW_ID_MAP.put(2131297182, 10);
        VIEW_ID_MAP.put(2131297183, 11);
        VIEW_ID_MAP.put(2131297009, 12);
        VIEW_ID_MAP.put(2131297309, 13);
        VIEW_ID_MAP.put(2131296414, 14);
        VIEW_ID_MAP.put(2131296668, 15);
        VIEW_ID_MAP.put(2131296665, 16);
        VIEW_ID_MAP.put(2131296691, 17);
        VIEW_ID_MAP.put(2131296666, 18);
        VIEW_ID_MAP.put(2131296667, 19);
        VIEW_ID_MAP.put(2131296823, 20);
        VIEW_ID_MAP.put(2131296677, 21);
        VIEW_ID_MAP.put(2131296890, 22);
        VIEW_ID_MAP.put(2131296376, 23);
        VIEW_ID_MAP.put(2131296923, 24);
        VIEW_ID_MAP.put(2131296827, 25);
        VIEW_ID_MAP.put(R.id.categoryDivider, 26);
        VIEW_ID_MAP.put(2131296385, 27);
        VIEW_ID_MAP.put(R.id.quantityPicker, 28);
        VIEW_ID_MAP.put(2131297022, 29);
        VIEW_ID_MAP.put(2131297079, 30);
        VIEW_ID_MAP.put(2131297109, 31);
        VIEW_ID_MAP.put(2131297110, 32);
        VIEW_ID_MAP.put(2131297078, 33);
        VIEW_ID_MAP.put(R.id.bottomSheetBarrier, 34);
        VIEW_ID_MAP.put(2131296664, 35);
        VIEW_ID_MAP.put(2131297185, 36);
        VIEW_ID_MAP.put(2131296997, 37);
        VIEW_ID_MAP.put(2131296998, 38);
        VIEW_ID_MAP.put(2131297253, 39);
    }


    public ConstraintRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 is one more than the highest slot in VIEW_ID_MAP; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, VIEW_ID_MAP));
    }

    private ConstraintRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 1 to 22, each once, in the base constructor's parameter order; for example
        // slot 1 becomes constraintLayout and slot 22 bottomDivider, while slots 23 to 39 are not
        // kept in fields.
        this(bindingComponent, root, (ImageView) bindings[7], (View) bindings[11], (View) bindings[22], (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[16], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[14], (TextView) bindings[15], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[12], (TextView) bindings[13], (TableRow) bindings[18], (TableRow) bindings[17], (TableRow) bindings[20], (TableRow) bindings[21], (TableRow) bindings[19], (ImageView) bindings[8], (View) bindings[4]);
        setRootTag(root);
        // Sets flag 1 so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    /**
     * Views passed here are used as given: no mapping, no root tag and no invalidateAll, so
     * mDirtyFlags stays 0.
     */
    public ConstraintRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView aug, View background, View bottomDivider, ConstraintLayout constraintLayout, TextView subtitle, TextView title, View divider, ImageView feb, ImageView march, ImageView nextRankImg, TextView valueText, ImageView oct, ImageView person, ImageView previousRankImg, TextView labelText, TableRow rankRuleBronze, TableRow rankRuleGeneral, TableRow rankRuleGold, TableRow rankRulePlatinum, TableRow rankRuleSilver, ImageView sept, View topDivider) {
        super(bindingComponent, root, aug, background, bottomDivider, constraintLayout, subtitle, title, divider, feb, march, nextRankImg, valueText, oct, person, previousRankImg, labelText, rankRuleBronze, rankRuleGeneral, rankRuleGold, rankRulePlatinum, rankRuleSilver, sept, topDivider);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables, so a pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock executeBindings and invalidateAll use.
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
        // Accepts every variable id and stores nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }
}
