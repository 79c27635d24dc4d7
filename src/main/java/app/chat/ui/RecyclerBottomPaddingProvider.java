/*
 * Each call reads the messages_padding_bottom dimension from the RecyclerView's resources and
 * returns it as a whole-pixel size boxed as an Integer, so the value follows the current
 * configuration.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.shopping.R;

import kotlin.jvm.functions.Function0;

public final class RecyclerBottomPaddingProvider implements Function0 {
    public final RecyclerView recyclerView;

    public RecyclerBottomPaddingProvider(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        return recyclerView.getResources().getDimensionPixelSize(R.dimen.messages_padding_bottom);
    }
}
