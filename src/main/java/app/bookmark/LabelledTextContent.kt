/*
 * Draws a clickable box node aligned top-start, containing a row node that renders item.title
 * through LabelText. The box's modifier is the caller's modifier extended, given a click action,
 * and tagged with testTag. That click action is rebuilt when onTextChange or item changes. Both
 * nodes follow the same sequence: start or reuse the node, set the measure policy, set the locals,
 * update the key hash only if needed, then set the modifier. Two endNode calls close the row first
 * and then the box.
 */
package app.bookmark

import alignment.Alignment
import androidx.compose.ui.Modifier
import helpers.KeyHashHelper
import layout.Arrangement
import layout.Box
import layout.Row
import model.NoticeItem
import node.ComposeUiNode
import runtime.Composables
import runtime.Composer
import runtime.Updater
import tags.TestTags

class LabelledTextContent(
    val onTextChange: (text: String) -> Unit,
    val item: NoticeItem,
    val testTag: String?,
) : Function4<Modifier, ItemScope?, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        scope: ItemScope?,
        composer: Composer,
        changed: Int,
    ) {
        // Fold the modifier's changed state into the incoming flags
        var dirty = changed
        // Mask 6 is the modifier's slot in the flags. When the caller leaves it at 0, the composer
        // decides: 4 means changed and 2 means unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        // The mask 0x83 keeps bits 0, 1 and 7. Skipping needs exactly 130, meaning bit 7 is set
        // and the modifier state is 2. For example, changed=128 with an equal modifier gives 130,
        // while changed=0 gives 2 and the body always runs.
        if ((dirty and 0x83) == 130 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier = modifier.then(androidx.compose.foundation.layout.h_2.a)
            // Remember the click action for the current callback and item
            composer.startReplaceGroup(-421642439)
            // Kotlin's Boolean `or` does not short-circuit. Both checks therefore run on every
            // pass, and each keeps its own slot.
            val affected = composer.changed(onTextChange) or composer.changedInstance(item)
            var clickAction = composer.rememberedValue()
            // The action is rebuilt when either input changed, so a click never uses a stale item
            // or callback.
            if (affected || clickAction == Composer.Empty) {
                clickAction = LabelledTextClickAction(onTextChange, item)
                composer.updateRememberedValue(clickAction)
            }
            val onClick = clickAction as Function0<*>
            // This closes the replace group opened before the remembered read.
            composer.endReplaceGroup()
            val taggedModifier = TestTags.withTag(
                androidx.compose.foundation.d_2.c(7, fillModifier, null, onClick, false),
                testTag,
            )
            // Clickable box node
            val boxPolicy = Box.measurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composer.getCompositeKeyHash()
            val boxLocals = composer.getCompositionLocalMap()
            val boxMaterialized = androidx.compose.ui.c_2.c(composer, taggedModifier)
            val constructor = ComposeUiNode.Constructor
            // The applier is checked before any node is started.
            if (composer.getApplier() == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert, or when the stored value no longer matches this
            // position's hash.
            if (composer.isInserting() || composer.rememberedValue() != boxKeyHash) {
                KeyHashHelper.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(composer, boxMaterialized, setModifier)
            // Row node
            val spacing = 8f
            // The row modifier gets 8 in its first three numeric positions and 0 in the fourth.
            val rowModifier = androidx.compose.foundation.layout.f_2.g(
                Modifier,
                spacing,
                spacing,
                spacing,
                0.0f,
                8,
            )
            val rowPolicy = Row.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowKeyHash = composer.getCompositeKeyHash()
            val rowLocals = composer.getCompositionLocalMap()
            val rowMaterialized = androidx.compose.ui.c_2.c(composer, rowModifier)
            if (composer.getApplier() == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                // This uses the same constructor as the box, so the row is also a ComposeUiNode.
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, rowPolicy, setMeasurePolicy)
            Updater.set(composer, rowLocals, setLocals)
            if (composer.isInserting() || composer.rememberedValue() != rowKeyHash) {
                KeyHashHelper.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updater.set(composer, rowMaterialized, setModifier)
            // The title is read after both nodes are started, so LabelText is emitted inside the
            // row.
            val title = item.title
            LabelText.render(title, 0, composer, 3072)
            // The first endNode closes the row and the second closes the box. This reverses the
            // order in which they were started.
            composer.endNode()
            composer.endNode()
        }
    }
}
