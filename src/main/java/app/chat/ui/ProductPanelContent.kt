package app.chat.ui

import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import composition.ComposableLambdas
import constraints.LayoutMeasurer
import constraints.LayoutPolicies
import constraints.LayoutScope
import focus.FocusManager
import graphics.Palette
import graphics.Shapes
import input.InputModifierFactory
import kotlin.jvm.internal.Ref
import measure.Layouts
import measure.MeasurePolicy
import platform.CompositionLocals
import platform.InspectorInfos
import runtime.Composer
import runtime.MutableState
import runtime.SnapshotStates
import semantics.SemanticsModifiers

/**
 * Hosts the product search panel: a background surface that handles outside taps, with a
 * constraint layout inside it.
 */
class ProductPanelContent(
    private val onDismiss: () -> Unit,
    private val onCancel: () -> Unit,
    private val chatRole: ChatRole,
    private val onProductSelected: (Product) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val focusManager = composer.consume(CompositionLocals.LOCAL_FOCUS_MANAGER) as FocusManager
            // Shared between the outside-tap handler and the search field's position callback.
            val pendingText = Ref.ObjectRef<Any?>()
            val background = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.h_2.c,
                Palette.BACKGROUND,
                Shapes.DEFAULT
            )
            // Tapping outside uses the recorded position and the focus manager, so it can clear
            // focus.
            val onDismissRequest = OutsideTapHandler(pendingText, focusManager)
            val modifier = androidx.compose.ui.c_2.a(background, InspectorInfos.NONE, InputModifierFactory(onDismissRequest))
            composer.startReplaceableGroup(-270267587)
            // Measurer, scope and a boolean state are each remembered once in their own group, so
            // they survive recomposition.
            composer.startReplaceableGroup(-3687241)
            var value = composer.rememberedValue()
            if (value === Composer.Markers.EMPTY) {
                value = LayoutMeasurer()
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            val measurer = value as LayoutMeasurer
            composer.startReplaceableGroup(-3687241)
            value = composer.rememberedValue()
            if (value === Composer.Markers.EMPTY) {
                value = LayoutScope()
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            val scope = value as LayoutScope
            composer.startReplaceableGroup(-3687241)
            value = composer.rememberedValue()
            if (value === Composer.Markers.EMPTY) {
                value = SnapshotStates.mutableStateOf(false)
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            // Returns the measure policy and a callback that the content calls when its helpers
            // change.
            val pair = LayoutPolicies.rememberPolicy(scope, value as MutableState, measurer, composer)
            val policy = pair.component1() as MeasurePolicy
            val onHelpersChanged = pair.component2() as () -> Unit
            Layouts.multiMeasureLayout(
                SemanticsModifiers.semantics(modifier, false, SemanticsLambda(measurer)),
                ComposableLambdas.rememberLambda(
                    composer, -819894182, ChatRoomContent(
                        scope, onHelpersChanged, onDismiss, onCancel, focusManager, chatRole, onProductSelected, pendingText
                    )
                ),
                policy,
                composer,
                48
            )
            composer.endReplaceableGroup()
        }
    }
}
