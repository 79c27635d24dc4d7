package app.bookmark

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.product.model.ProductCampaigns
import app.search3.CampaignInfo
import app.ui.style.ColorPalette
import app.util2.BorderStrokes
import telredex.AmountRangeLabelFunction
import telredex.QuantityRangeLabelFunction
import com.valvilio.shopping.search.model.CampaignStrModel
import kotlin.jvm.internal.Ref
import P.D2_2
import S.P1_2
import security.token.StringFormats
import unnamed.ComposeOutlines

/**
 * Renders one tag per campaign, in list order. A campaign that yields an empty label draws no tag.
 */
class CampaignInfoList(
    @JvmField val campaigns: ArrayList<CampaignInfo>,
    @JvmField val styleModel: ProductCampaigns
) : Function2<S.k_2, Int, Unit> {
    override fun invoke(composer: S.k_2, changed: Int) {
        // Low bits equal to 2 mean the parameters did not change. If the composer may skip, the
        // whole group is skipped.
        if (changed and 0x3 == 0x2 && composer.i()) {
            composer.E()
        } else {
            for (campaignInfo in campaigns) {
                val uiConfig = campaignInfo.campaignUIConfig
                val strModel: CampaignStrModel? = campaignInfo.data
                val ordinal = uiConfig.ordinal
                val labelRes = uiConfig.labelRes
                var campaign = ""

                var isHighlight = false
                // Each branch opens its own group with a distinct key and closes it before the tag
                // is drawn. This keeps the slot table aligned when a campaign changes kind.
                when (ordinal) {
                    // quantity based discount
                    0, 1 -> {
                        composer.M(1334823785)
                        val context = composer.A(AndroidCompositionLocals_androidKt.b_4) as Context
                        // The label function writes its result into this holder. It starts empty
                        // so that a missing minimum or discount leaves no tag.
                        val stringBuilder = Ref.ObjectRef<String>()
                        stringBuilder.element = ""

                        val minimum_quantity = strModel?.minimum_quantity
                        val discount_value = strModel?.discount_value
                        val block = QuantityRangeLabelFunction(stringBuilder, context, campaignInfo)
                        // Both values must be present, otherwise the label stays empty and the tag
                        // is skipped.
                        if (minimum_quantity != null && discount_value != null) {
                            block.invoke(minimum_quantity, discount_value)
                        }

                        campaign = stringBuilder.element
                        composer.F()
                        isHighlight = false
                    }
                    // spend based discount
                    2, 3 -> {
                        composer.M(1334465580)
                        val context = composer.A(AndroidCompositionLocals_androidKt.b_4) as Context
                        val stringBuilder = Ref.ObjectRef<String>()
                        stringBuilder.element = ""
                        val minimum_spend = strModel?.minimum_spend
                        val discount_value = strModel?.discount_value
                        val block = AmountRangeLabelFunction(stringBuilder, context, campaignInfo)
                        // Same rule as the quantity branch: a null spend or discount yields no
                        // tag.
                        if (minimum_spend != null && discount_value != null) {
                            block.invoke(minimum_spend, discount_value)
                        }

                        campaign = stringBuilder.element
                        composer.F()
                        isHighlight = false
                    }
                    5 -> {
                        composer.M(1428483958)
                        // These kinds show a fixed string resource. Kind 6 gets the highlighted
                        // style and kind 5 does not.
                        campaign = I0.f_2.a(labelRes, composer)
                        composer.F()
                        isHighlight = false
                    }
                    6 -> {
                        composer.M(1333446114)
                        campaign = I0.f_2.a(labelRes, composer)
                        composer.F()
                        isHighlight = true
                    }
                    // minimum spend for free shipping
                    7 -> {
                        composer.M(1333693463)
                        // With no threshold, this inner group is never opened. The label stays
                        // empty and no tag is drawn.
                        styleModel.minimumSpendForFreeShipping?.let {
                            val longValue = it.toLong()
                            composer.M(1428500874)
                            // A zero or negative threshold yields no tag.
                            if (longValue > 0L) {
                                val format = (composer.A(AndroidCompositionLocals_androidKt.b_4) as Context)
                                    .getString(labelRes)
                                // The stored value is divided by 100 with integer division, so
                                // 2599 is shown as 25.
                                campaign = StringFormats.format(
                                    arrayOf<Any?>(longValue / 100),
                                    1,
                                    format,
                                    "format(...)"
                                )
                            }
                            composer.F()
                        }
                        composer.F()
                        isHighlight = true
                    }
                    else -> {
                        composer.M(1335099065)
                        composer.F()
                        isHighlight = false
                    }
                }
                // Only a non-empty label emits a node. Every other path leaves the composition
                // untouched.
                if (campaign.length != 0) {
                    // A highlighted tag is filled with the border colour and uses white text. A
                    // normal tag is white with text in the border colour.
                    val tint =
                        if (isHighlight) ColorPalette.Palette01
                        else ColorPalette.White
                    val cornerRadius = 4f
                    val shape = J.f_2.a(cornerRadius)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.ui.e_2.a_2.a,
                        tint,
                        shape
                    )
                    val borderColor = ColorPalette.Palette01
                    val stroke = BorderStrokes.create(borderColor, 1)
                    val borderShape = J.f_2.a(cornerRadius)
                    val modifier = androidx.compose.foundation.layout.f_2.e(
                        y.m_2.b(backgroundModifier, stroke.a, stroke.b, borderShape),
                        cornerRadius,
                        0.0f,
                        2
                    )

                    // emits the box node holding the label
                    val measurePolicy = D.g_2.e(f0.b_2.a_2.a, false)
                    val hash = composer.G()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.c_2.c(composer, modifier)
                    val factory = D0.g_2.a_2.b_4
                    // Emitting a node needs an applier. Without one, this fails before any node is
                    // started.
                    if (composer.j() == null) {
                        S.i_2.b()
                        throw NullPointerException()
                    }
                    composer.B()
                    // When inserting, a new node is created. Otherwise the existing node is reused
                    // and only its properties are updated below.
                    if (composer.f()) {
                        composer.D(factory)
                    } else {
                        composer.n()
                    }
                    P1_2.a(composer, measurePolicy, D0.g_2.a_2.g_4)
                    P1_2.a(composer, localMap, D0.g_2.a_2.f_4)
                    val setHash = D0.g_2.a_2.j
                    // The key hash is written on insert or when the stored value differs. This
                    // avoids a redundant update on recomposition.
                    if (composer.f() || composer.v() != hash) {
                        ComposeOutlines.setCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    P1_2.a(composer, materialized, D0.g_2.a_2.d_4)

                    val textColor = if (isHighlight) ColorPalette.White else borderColor
                    val textStyle = M0.H_2(textColor, a1.v_2.b(12), null, 0L, null, null, 0, 0L, 16777212)
                    D2_2.b(
                        campaign, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 65534
                    )
                    // This closes the node started above. It must pair with the start call or the
                    // slot table becomes unbalanced.
                    composer.p()
                }
            }
        }
    }
}
