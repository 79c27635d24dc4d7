/*
 * Click listener that closes the PointsInfoOverlayDialog passed to its constructor whenever the
 * view it is attached to is tapped.
 */
package com.valvilio.shopping.home.contenttile.tile.accountdashboard;

import android.view.View;

class PointsInfoOverlayDialog$1 implements View.OnClickListener {
    final PointsInfoOverlayDialog dialog;

    PointsInfoOverlayDialog$1(PointsInfoOverlayDialog dialogue) {
        dialog = dialogue;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
