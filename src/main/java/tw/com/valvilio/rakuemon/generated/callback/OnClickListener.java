/*
 * Wraps a view click into a call on a shared Listener, tagged with an index fixed at construction.
 */
package tw.com.valvilio.rakuemon.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener
{
    public final Listener listener;
    public final int index;
    
    public OnClickListener(final Listener listener, final int index) {
        this.listener = listener;
        this.index = index;
    }
    
    @Override
    public void onClick(final View view) {
        // The index lets one Listener tell apart clicks from many sources.
        this.listener.onItemClick(this.index, view);
    }
    
    public interface Listener
    {
        void onItemClick(final int sourceId, final View view);
    }
}
