/*
 * Checkbox that can tint its button with colors taken from the theme. The tint list is built on
 * first use from three resolved theme colors and cached in materialTintList.
 * setUseMaterialThemeColors applies or clears that list, and onAttachedToWindow applies it again
 * when the flag is on but no button tint is present.
 */
package material;

import color.ThemeColors;

import compat.CompoundButtonHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import widget.AppCompatCheckBox;

public final class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * The rows cover enabled and checked, enabled and unchecked, disabled and checked, and
     * disabled and unchecked. A negative attribute means that state must be absent, and the color
     * array is indexed in the same order.
     */
    public static final int[][] CHECKED_STATE_LIST = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once, and later calls return the cached list.
        if (materialTintList == null) {
            int[] checkboxColors = new int[CHECKED_STATE_LIST.length];
            int colorPrimary = ThemeColors.resolveColor(this, 2130968872);
            int colorSurface = ThemeColors.resolveColor(this, 2130968891);
            int colorOnSurface = ThemeColors.resolveColor(this, 2130968914);
            checkboxColors[0] = ThemeColors.blend(1.0F, colorOnSurface, colorPrimary);
            checkboxColors[1] = ThemeColors.blend(0.54F, colorOnSurface, colorSurface);
            checkboxColors[2] = ThemeColors.blend(0.38F, colorOnSurface, colorSurface);
            checkboxColors[3] = ThemeColors.blend(0.38F, colorOnSurface, colorSurface);
            materialTintList = new ColorStateList(CHECKED_STATE_LIST, checkboxColors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // useMaterialThemeColors stays false until the setter runs, so nothing is applied here
        // before that.
        if (useMaterialThemeColors && CompoundButtonHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonHelper.setButtonTintList(this, null);
        }
    }
}
