/*
 * Each call reads the messages_padding_top dimension from the RecyclerView's resources and returns
 * it as a whole-pixel size boxed as an Integer, so the value follows the current configuration.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;

import kotlin.jvm.functions.Function0;

public final class RecyclerTopPaddingProvider implements Function0 {
    public final RecyclerView recyclerView;

    public RecyclerTopPaddingProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        return recyclerView.getResources().getDimensionPixelSize(R.dimen.messages_padding_top);
    }
}
