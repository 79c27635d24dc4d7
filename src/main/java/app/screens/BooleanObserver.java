package app.screens;

import androidx.lifecycle.K_2;

import channels.ValueChannel;

/**
 * Forwards each observed Boolean into the channel; a null value fails unboxing.
 */
public final class BooleanObserver implements K_2 {
    public final ValueChannel channel;

    public BooleanObserver(ValueChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void d(Object obj) {
        this.channel.offer(((Boolean) obj).booleanValue());
    }
}
