/*
 * Computes a float offset for the results list from two integer readings of primaryLoader, h() and
 * i(), and three stored states. When both height values are nonzero, it compares the readings with
 * those kept in tabRowState and scrollOffsetState. It then shifts listOffsetState by the change,
 * clamped between minus the viewport value and zero. Finally it stores both readings for the next
 * call and returns listOffsetState's d() value.
 */
package app.search.jobs;

import E.H_2;

import S.s0_2;
import S.t0_2;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScrollOffsetCalculator implements Function0 {
    public final SearchResultFragment fragment;
    public final s0_2 viewportHeight;
    public final s0_2 contentHeight;
    public final t0_2 tabRowState;
    public final t0_2 scrollOffsetState;
    public final s0_2 listOffsetState;

    public ScrollOffsetCalculator(
        SearchResultFragment searchResultFragment,
        s0_2 animatedFloatState,
        s0_2 animatedFloatState2,
        t0_2 animatedIntState,
        t0_2 animatedIntState2,
        s0_2 animatedFloatState3) {
        this.fragment = searchResultFragment;
        this.viewportHeight = animatedFloatState;
        contentHeight = animatedFloatState2;
        this.tabRowState = animatedIntState;
        this.scrollOffsetState = animatedIntState2;
        this.listOffsetState = animatedFloatState3;
    }

    @Override
    public final Object invoke() {
        final s0_2 dimen2 = viewportHeight;
        final float viewport = dimen2.d();
        float fVar = 0.0F;
        // If either height value is zero, every update is skipped: the result is 0.0 and the
        // stored states keep their values.
        if (viewport != 0.0F && contentHeight.d() != 0.0F) {
            final SearchResultFragment searchResultFragment = fragment;
            final H_2 primaryLoader = searchResultFragment.primaryLoader;
            int tabToSelect;
            if (primaryLoader != null) {
                tabToSelect = primaryLoader.h();
            } else {
                tabToSelect = 0;
            }
            final H_2 secondaryLoader = searchResultFragment.primaryLoader;
            int offset2;
            if (secondaryLoader != null) {
                offset2 = secondaryLoader.i();
            } else {
                offset2 = 0;
            }
            final int previousIndex = tabRowState.b();
            // Reset the stored offset when the first visible index moves forward, adopt it when it moves back
            if (tabToSelect > previousIndex) {
                scrollOffsetState.e(0);
            } else if (tabToSelect < tabRowState.b()) {
                scrollOffsetState.e(offset2);
            }
            // After a forward index move the stored value was just set to 0, so the difference
            // equals offset2 itself.
            final int difference = offset2 - scrollOffsetState.b();
            if (difference > 0) {
                // Example: a stored 40, a new offset2 of 100 and a current value of 0 give a
                // difference of 60, so max(0 - 60, -500) = -60 for a viewport of 500.
                listOffsetState.n(RangesKt.coerceAtLeast(listOffsetState.d() - difference, -dimen2.d()));
            } else if (difference < 0) {
                // A negative difference moves the value back toward zero, never past it: -60 with
                // a difference of -20 gives min(-40, 0) = -40.
                listOffsetState.n(RangesKt.coerceAtMost(listOffsetState.d() - difference, 0.0F));
            } else if (difference == 0) {
                listOffsetState.n(0.0F);
            }
            // Both readings are stored last, so the next call compares against this one.
            scrollOffsetState.e(offset2);
            tabRowState.e(tabToSelect);
            fVar = listOffsetState.d();
        }
        return Float.valueOf(fVar);
    }
}
