/*
 * Finds the image view and layout by id in the inflated view and assigns them to the fragment's
 * fields; either lookup throws if that view is missing. Unbinding nulls those fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tw.com.valvilio.rakuemon.R;

public class QRCodeSearchChildFragment_ViewBinding implements Unbinder {
    public QRCodeSearchChildFragment target;

    @UiThread
    public QRCodeSearchChildFragment_ViewBinding(QRCodeSearchChildFragment target, View source) {
        this.target = target;

        target.imageContent = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
        target.lLayoutQrCodeSearch = Utils.findRequiredViewAsType(source, R.id.lLayout_qrCodeSearch, "field 'lLayoutQrCodeSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeSearchChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageContent = null;
        target.lLayoutQrCodeSearch = null;
    }
}
