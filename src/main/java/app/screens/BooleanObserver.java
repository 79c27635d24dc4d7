/*
 * Forwards each Boolean update from a LiveData observer into a coroutine send channel.
 */
package app.screens;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.channels.SendChannel;

public final class BooleanObserver implements Observer<Boolean> {
    public final SendChannel<Boolean> channel;

    public BooleanObserver(SendChannel<Boolean> channel) {
        this.channel = channel;
    }

    @Override
    public final void onChanged(Boolean value) {
        // offer does not suspend; unboxing throws if a null value arrives.
        this.channel.offer(value.booleanValue());
    }
}
