/*
 * Factory returning a fresh ChatContentAdapter.ContentDiffCallback on every call.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;

public final class ChatStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ChatContentAdapter.ContentDiffCallback();
    }
}
