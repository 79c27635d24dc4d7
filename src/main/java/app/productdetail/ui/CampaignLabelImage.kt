/*
 * Builds a layout node for a lazy list item by hand and puts one network image for a campaign
 * label inside it. The steps run in a fixed order: start a reusable node, create or reuse it, set
 * the measure policy, the composition locals, the key hash and the modifier, emit the image as the
 * child, then close the node. Each of these calls works against the composer's current position,
 * so they must not be reordered or split.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import S.P1_2
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import app.ui.image.NetworkImage
import app.ui.modifier.decorate
import unnamed.ComposeNodeUpdater

class CampaignLabelImage(
    val imageUrl: String,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the whole node is skipped
        // and the earlier one stays.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val boxModifier = noIndication(h_2.a)
            val measurePolicy = D.g_2.e(f0.b_2.a_2.a, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(composer, boxModifier)
            val constructor = D0.g_2.a_2.b_4
            // A missing applier is handed to S.i_2.b before any node is started.
            if (composer.applier == null) {
                S.i_2.b()
            }
            // Box layout node holding the campaign image
            composer.startReusableNode()
            // On first composition a new node is made from the constructor; on recomposition the
            // node already in place is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            P1_2.a(composer, measurePolicy, D0.g_2.a_2.g_4)
            P1_2.a(composer, localMap, D0.g_2.a_2.f_4)
            val setCompositeKeyHash = D0.g_2.a_2.j
            // The key hash is written on insert or when the stored value differs from it, so an
            // unchanged hash is not written again.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeNodeUpdater.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            P1_2.a(composer, materialized, D0.g_2.a_2.d_4)
            val boxScope = androidx.compose.foundation.layout.c_2.a
            val alignment = f0.b_2.a_2.d
            // The test tag wraps the whole chain, so it sits outermost over the decorated
            // modifier.
            val imageModifier = withTestTag(
                decorate(
                    h_2.c(
                        f_2.g(
                            f_2.e(boxScope.a(Modifier, alignment), 16f, 0f, 2),
                            0f,
                            8f,
                            0f,
                            4f,
                            5,
                        ),
                        27f,
                    ),
                ),
                "product_detail_campaign_label_image",
            )
            // The image is emitted between the node start and endNode, which makes it the only
            // child of this node.
            NetworkImage(imageUrl, null, imageModifier, null, composer, 48, 1016)
            // endNode closes the node opened by startReusableNode; every path through the else
            // branch reaches it.
            composer.endNode()
        }
    }
}
