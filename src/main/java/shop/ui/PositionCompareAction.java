/*
 * Tells whether a list has stayed put or moved back up since the previous call. It compares the
 * list's first visible index and offset with the values saved in two shared int states, then saves
 * the current ones.
 */
package shop.ui;

import scroll.CampaignFlowSource;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class PositionCompareAction implements Function0 {
    public final CampaignFlowSource $listState;
    public final MutableIntState $lastIndex;
    public final MutableIntState $lastOffset;

    public PositionCompareAction(CampaignFlowSource listState, MutableIntState lastIndex, MutableIntState lastOffset) {
        this.$listState = listState;
        this.$lastIndex = lastIndex;
        this.$lastOffset = lastOffset;
    }

    @Override
    public final Object invoke() {
        CampaignFlowSource listState = this.$listState;
        int index = listState.getFirstVisibleIndex();
        int offset = listState.getFirstVisibleOffset();
        MutableIntState lastIndex = this.$lastIndex;
        int previousIndex = lastIndex.getIntValue();
        MutableIntState lastOffset = this.$lastOffset;
        // True when the list has not moved further down since the previous call
        boolean notScrolledDown = index < previousIndex || index == lastIndex.getIntValue() && offset <= lastOffset.getIntValue();
        // Saving after the comparison makes the next call compare against this position.
        lastOffset.setIntValue(offset);
        lastIndex.setIntValue(index);
        return notScrolledDown;
    }
}
