/*
 * Turns a platform click into a Listener callback, passing the position fixed at construction and
 * the clicked view, so one Listener can serve many views.
 */
package com.valvilio.shopping.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mPosition;
    public OnClickListener(Listener listener, int position) {
        mListener = listener;
        mPosition = position;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener.onItemClick(mPosition, view);
    }
    public interface Listener {
        void onItemClick(int position, android.view.View view);
    }
}
