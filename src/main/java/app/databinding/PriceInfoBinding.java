/*
 * Base binding with three TextViews and one variable of type OssLicensesFragment held in
 * mPriceInfo; the constructor stores the views and declares no observed local fields, and a
 * subclass applies the variable through setPriceInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.screens.OssLicensesFragment;

public abstract class PriceInfoBinding extends androidx.databinding.ViewDataBinding {

    public OssLicensesFragment mPriceInfo;
    public final TextView primaryInfo;
    public final TextView secondaryInfo;
    public final TextView tertiaryInfo;

    public PriceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView primaryInfo2, TextView secondaryInfo2, TextView tertiaryInfo2) {
        super(bindingComponent, root, 0);
        this.primaryInfo = primaryInfo2;
        this.secondaryInfo = secondaryInfo2;
        this.tertiaryInfo = tertiaryInfo2;
    }

    public abstract void setPriceInfo(OssLicensesFragment ossLicensesFragment);

}
