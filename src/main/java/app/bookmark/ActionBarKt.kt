/*
 * Emits one layout node with centered alignment and places OverlayContent inside it. The node's
 * modifier combines the caller's modifier with the scrim colour at alpha 128/255, a remembered
 * interaction source and a ConsumeClickAction. When nothing changed, the body is skipped.
 * ContentRecomposeAction is registered so the group can run again with the same arguments.
 */
package app.bookmark

import alignment.Alignment
import androidx.compose.ui.Modifier
import common.KeyHashUpdates
import graphics.ColorUtils
import graphics.Shapes
import groups.GroupHelper
import helpers.InteractionHelper
import interaction.MutableInteractionSource
import layout.Box
import node.ComposeUiNode
import overlay.OverlayContent
import runtime.Composer
import runtime.Updater
import theme.AppColors

fun ActionBar(modifier: Modifier, composer: Composer, changed: Int) {
    // Every path must close this group with endRestartGroup, including the skip branch, or the
    // group stack gets out of balance.
    val restartComposer = composer.startRestartGroup(-2018140606)
    // Fold the modifier's changed state into the incoming flags
    var dirty = changed
    // Mask 6 holds the modifier's state. A caller value of 0 means unknown, so the slot is
    // compared: 4 means changed and 2 means equal. For example, changed=0 with an equal modifier
    // gives dirty=2.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    }
    // For dirty=2, (2 and 3)=2, so the body can be skipped. For dirty=4, the result is 0 and the
    // body always runs.
    if ((dirty and 3) == 2 && restartComposer.isSkipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        val scrimModifier = androidx.compose.foundation.a_2.b(
            modifier.then(androidx.compose.foundation.layout.h_2.c),
            ColorUtils.withAlpha(AppColors.scrim, 128 / 255.0f),
            Shapes.rectangle,
        )
        restartComposer.startReplaceGroup(1253653706)
        val remembered = restartComposer.rememberedValue()
        val empty = Composer.Empty
        // A new interaction source is made only when the slot is empty; otherwise the stored one
        // is reused.
        val interactionSource = (
            if (remembered == empty) InteractionHelper.rememberInteractionSource(restartComposer) else remembered
            ) as MutableInteractionSource
        var clickAction = GroupHelper.nextRememberedValue(restartComposer, false, 1253656933)
        // The click action is created once and stored, so later passes get the same instance.
        if (clickAction == empty) {
            clickAction = ConsumeClickAction()
            restartComposer.updateRememberedValue(clickAction)
        }
        val onClick = clickAction as Function0<*>
        // This closes the replace group opened before the remembered reads.
        restartComposer.end(false)
        val clickableModifier = androidx.compose.foundation.d_2.b(
            scrimModifier,
            interactionSource,
            null,
            false,
            onClick,
            28,
        )
        // Centered box node
        val boxPolicy = Box.measurePolicy(Alignment.Center, false)
        val keyHash = restartComposer.compoundKeyHash
        val locals = restartComposer.currentCompositionLocalScope()
        val materialized = androidx.compose.ui.c_2.c(restartComposer, clickableModifier)
        val constructor = ComposeUiNode.Constructor
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(constructor)
        } else {
            restartComposer.useNode()
        }
        Updater.set(restartComposer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(restartComposer, locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insert, or when the stored value differs from the current
        // hash.
        if (restartComposer.inserting || restartComposer.rememberedValue() != keyHash) {
            KeyHashUpdates.update(keyHash, restartComposer, keyHash, setKeyHash)
        }
        Updater.set(restartComposer, materialized, ComposeUiNode.SetModifier)
        OverlayContent.content(Modifier, restartComposer, 6)
        // This closes the node opened by startReusableNode.
        restartComposer.end(true)
    }
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // The original changed value, not dirty, is kept for the re-run.
        scope.block = ContentRecomposeAction(modifier, changed)
    }
}
