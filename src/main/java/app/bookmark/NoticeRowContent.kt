package app.bookmark

import alignment.Alignment
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import graphics.ColorUtils
import helpers.KeyHashHelper
import image.Images
import layout.Arrangement
import layout.Box
import layout.Column
import layout.Row
import material.MaterialDivider
import material.MaterialIcon
import material.MaterialText
import model.NoticeItem
import node.ComposeUiNode
import resources.PainterResources
import runtime.Composables
import runtime.Composer
import runtime.Updater
import app.style.TextStyle
import theme.AppColors
import unit.TextUnits

/**
 * Lambda body for a notice row: a full-width column holding a divider and a clickable row with an
 * image, the item title and a trailing icon.
 */
class NoticeRowContent(
    val onTextChange: (text: String) -> Unit,
    val item: NoticeItem,
) : Function4<Modifier, ItemScope?, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        scope: ItemScope?,
        composer: Composer,
        changed: Int,
    ) {
        // Fold the modifier's changed state into the incoming flags
        var dirty = changed
        // Bits 1-2 hold the modifier's state; zero means the caller passed no verdict, so the
        // composer is asked, giving 4 if changed and 2 if the same.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(modifier)) 4 else 2)
        }
        // Skip only when the modifier is known unchanged and the low stability bit is clear;
        // otherwise the whole tree is emitted again.
        if ((dirty and 0x83) == 130 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val fillWidth = androidx.compose.foundation.layout.h_2.a
            val columnModifier = modifier.then(fillWidth)
            // Column node
            val columnPolicy = Column.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.getCompositeKeyHash()
            val columnLocals = composer.getCompositionLocalMap()
            val columnMaterialized = androidx.compose.ui.c_2.c(composer, columnModifier)
            val constructor = ComposeUiNode.Constructor
            // Node emission needs an applier; without one the shared helper reports an invalid
            // applier before any node is started.
            if (composer.getApplier() == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node at this slot is reused.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insert, or when the remembered hash differs, so an
            // unchanged node skips the update.
            if (composer.isInserting() || composer.rememberedValue() != columnKeyHash) {
                KeyHashHelper.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set(composer, columnMaterialized, setModifier)
            val divider = MaterialDivider
            val outline = AppColors.outline
            val spacing = 8f
            divider.horizontal(
                androidx.compose.foundation.layout.f_2.g(fillWidth, 0.0f, spacing, 0.0f, 0.0f, 13),
                1f,
                outline,
                composer,
                438,
                0,
            )
            // Remember the click action for the current callback and item
            composer.startReplaceGroup(-144174922)
            // Non-short-circuit "or" makes both change checks run, so each one's slot state is
            // recorded even when the first already reports a change.
            val affected = composer.changed(onTextChange) or composer.changedInstance(item)
            var clickAction = composer.rememberedValue()
            // The action is rebuilt whenever the callback or item changes, so a click never acts
            // on a stale item; Empty means nothing has been stored yet.
            if (affected || clickAction == Composer.Empty) {
                clickAction = NoticeClickAction(onTextChange, item)
                composer.updateRememberedValue(clickAction)
            }
            // The remembered value is always a NoticeClickAction here, so the cast holds.
            val onClick = clickAction as Function0<*>
            composer.endReplaceGroup()
            // Clickable box node
            val boxModifier = androidx.compose.foundation.d_2.c(7, fillWidth, null, onClick, false)
            val boxPolicy = Box.measurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composer.getCompositeKeyHash()
            val boxLocals = composer.getCompositionLocalMap()
            val boxMaterialized = androidx.compose.ui.c_2.c(composer, boxModifier)
            if (composer.getApplier() == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set(composer, boxPolicy, setMeasurePolicy)
            Updater.set(composer, boxLocals, setLocals)
            if (composer.isInserting() || composer.rememberedValue() != boxKeyHash) {
                KeyHashHelper.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            Updater.set(composer, boxMaterialized, setModifier)
            // Row node
            val rowPolicy = Row.measurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val rowKeyHash = composer.getCompositeKeyHash()
            val rowLocals = composer.getCompositionLocalMap()
            // The row gets only the fill-width modifier; the caller's modifier is applied to the
            // outer column alone.
            val rowMaterialized = androidx.compose.ui.c_2.c(composer, fillWidth)
            if (composer.getApplier() == null) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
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
            val base = Modifier
            val smallSpacing = 6f
            val imageModifier = androidx.compose.foundation.layout.h_2.i(
                androidx.compose.foundation.layout.f_2.g(base, spacing, smallSpacing, 4f, 0.0f, 8),
                20f,
            )
            Images.image(
                PainterResources.painterResource(2131231134, composer, 6),
                null,
                imageModifier,
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120,
            )
            // Weight guard: a weight of zero or below is rejected. With the fixed 1.0 the check
            // always passes.
            if (!(1.0f > 0.0)) {
                val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero")
                    .toString()
                throw IllegalArgumentException(message.toString())
            }
            // Weight 1 with fill=true lets the title take all width left after the 20-unit image
            // and 16-unit icon.
            val textModifier = androidx.compose.foundation.layout.f_2.g(
                LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                0.0f,
                smallSpacing,
                spacing,
                0.0f,
                9,
            )
            // Title is capped at two lines (the 2 argument), in 12sp text using onSurface at alpha
            // 221/255, about 0.87.
            MaterialText.text(
                item.title,
                textModifier,
                0L,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                TextStyle(
                    ColorUtils.withAlpha(AppColors.onSurface, 221 / 255.0f),
                    TextUnits.sp(12),
                    null,
                    0L,
                    null,
                    null,
                    0,
                    0L,
                    16777212,
                ),
                composer,
                0,
                3120,
                55292,
            )
            MaterialIcon.icon(
                PainterResources.painterResource(2131230999, composer, 6),
                null,
                androidx.compose.foundation.layout.h_2.i(
                    androidx.compose.foundation.layout.f_2.g(
                        androidx.compose.foundation.layout.f_2.e(base, spacing, 0.0f, 2),
                        0.0f,
                        spacing,
                        0.0f,
                        0.0f,
                        13,
                    ),
                    16f,
                ),
                outline,
                composer,
                3504,
                0,
            )
            // Three endNode calls close, in order, the row, the clickable box and the column
            // opened above; the count must match the nodes started.
            composer.endNode()
            composer.endNode()
            composer.endNode()
        }
    }
}
