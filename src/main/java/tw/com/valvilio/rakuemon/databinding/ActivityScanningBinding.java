/*
 * Declares the view holder for the scanning screen: an app bar, a toolbar with its title, two
 * timer texts and a ZXing DecoratedBarcodeView. It has no bound variables. The generated subclass
 * finds these views and passes them in, and the constructor only stores them.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityScanningBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView countDownTimerText;
    @NonNull
    public final TextView finishTimeText;
    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    public ActivityScanningBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, Toolbar toolbar, TextView toolbarTitle, TextView countDownTimerText, TextView finishTimeText, DecoratedBarcodeView barcodeScanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.countDownTimerText = countDownTimerText;
        this.finishTimeText = finishTimeText;
        this.barcodeScanner = barcodeScanner;
    }
}
