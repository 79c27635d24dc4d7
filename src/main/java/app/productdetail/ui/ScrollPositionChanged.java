/*
 * Reports whether the list moved back toward its start since the previous check, and records the
 * current first visible index and offset in the two AnimatedIntState holders for the next call.
 */
package app.productdetail.ui;

import runtime.AnimatedIntState;

import layout.CampaignFlowSource;

import kotlin.jvm.functions.Function0;

public final class ScrollPositionChanged implements Function0 {
    public final CampaignFlowSource scrollState;
    public final AnimatedIntState previousFirstItemIndex;
    public final AnimatedIntState previousFirstItemScrollOffset;

    public ScrollPositionChanged(CampaignFlowSource campaignFlowSource, AnimatedIntState animatedIntState, AnimatedIntState animatedIntState2) {
        this.scrollState = campaignFlowSource;
        this.previousFirstItemIndex = animatedIntState;
        this.previousFirstItemScrollOffset = animatedIntState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CampaignFlowSource scrollState = this.scrollState;
        int firstIndex = scrollState.getFirstVisibleIndex();
        int firstOffset = scrollState.getFirstVisibleOffset();
        AnimatedIntState previousFirstItemIndex = this.previousFirstItemIndex;
        int previousIndex = previousFirstItemIndex.getIntValue();
        AnimatedIntState previousFirstItemScrollOffset = this.previousFirstItemScrollOffset;
        // true when the list is at or above the previously recorded position
        boolean scrolledUp = firstIndex < previousIndex || (firstIndex == previousFirstItemIndex.getIntValue() && firstOffset <= previousFirstItemScrollOffset.getIntValue());
        // The new position is stored only after the comparison, so each call measures against the
        // previous call's position. With stored index 5 and offset 60: index 5 offset 40 gives
        // true, index 5 offset 80 false, index 3 true, index 6 false. The current position then
        // becomes the baseline.
        previousFirstItemScrollOffset.setIntValue(firstOffset);
        previousFirstItemIndex.setIntValue(firstIndex);
        return Boolean.valueOf(scrolledUp);
    }
}
