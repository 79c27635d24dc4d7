/*
 * Captures a modifier and nine K1_2 values and replays a ProductImageCard call with them each time
 * invoke receives a composer, returning Unit. The Integer argument of invoke is ignored, and the
 * changed value is derived from a constant rather than from any constructor input.
 */
package app.product.image;

import S.K1_2;
import S.U0_2;
import S.k_2;

import androidx.compose.ui.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2<k_2, Integer, Unit> {
    public final e_2 modifier;
    public final K1_2 stateOne;
    public final K1_2 stateTwo;
    public final K1_2 stateThree;
    public final K1_2 stateFour;
    public final K1_2 stateFive;
    public final K1_2 stateSix;
    public final K1_2 stateSeven;
    public final K1_2 stateEight;
    public final K1_2 stateNine;

    /**
     * The nine K1_2 values are stored in parameter order and forwarded in that same order;
     * swapping two of them here or in invoke would hand them to the wrong ProductImageCard
     * parameters.
     */
    public StateContent(e_2 modifier, K1_2 stateOne, K1_2 stateTwo, K1_2 stateThree, K1_2 stateFour, K1_2 stateFive, K1_2 stateSix, K1_2 stateSeven, K1_2 stateEight, K1_2 stateNine, int slotId) {
        this.modifier = modifier;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
        this.stateSix = stateSix;
        this.stateSeven = stateSeven;
        this.stateEight = stateEight;
        this.stateNine = stateNine;
    }

    @Override
    public final Unit invoke(k_2 composer, Integer id) {
        // Uses the constant 7 for U0_2.a, so every invoke passes the same changed value.
        int changed = U0_2.a(7);
        ProductImageComponents.ProductImageCard(
                this.modifier,
                this.stateOne,
                this.stateTwo,
                this.stateThree,
                this.stateFour,
                this.stateFive,
                this.stateSix,
                this.stateSeven,
                this.stateEight,
                this.stateNine,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
