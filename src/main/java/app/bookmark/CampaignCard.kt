/*
 * Builds a campaign card: an outer box fills the incoming modifier, and inside it a constraint
 * layout lays out ActionButtonContent using the DescriptionConstraints rules. The constraint
 * lambda, a remeasure state and the measurer g1.N_2 are each created once and kept in composer
 * slots. The measurer's l value picks one of two layout paths: a scaled path with an extra box, or
 * a direct one. Every composer.u has a matching composer.J, and every composer.B has a matching
 * composer.p, so the calls must stay balanced.
 */
package app.bookmark

import app.bookmark.action2.BookmarkActionHandler
import app.product.model.ProductCardInfo
import S.P1_2
import unnamed.ComposeOutlines

/**
 * All three fields are handed unchanged to ActionButtonContent.
 */
class CampaignCard(
    @JvmField val cardModel: ProductCardInfo,
    @JvmField val cardState: HolderItemAction,
    @JvmField val cardCallback: BookmarkActionHandler
) : Function4<androidx.compose.ui.e_2, ScopeReceiver, S.k_2, Int, Unit> {
    override fun invoke(
        modifier: androidx.compose.ui.e_2,
        scope: ScopeReceiver,
        composer: S.k_2,
        changed: Int
    ) {
        // When bits 1-2 of changed are unset, 4 is added if composer.L reports a new modifier, and
        // 2 otherwise; for example, changed = 0 with a new modifier gives dirty = 4.
        val dirty = if (changed and 6 == 0) {
            changed or (if (composer.L(modifier)) 4 else 2)
        } else {
            changed
        }
        // Skipping needs dirty and 131 to equal 130; dirty = 130 qualifies, while 132 (a new
        // modifier plus 128) gives 128 and runs the body.
        if (dirty and 131 == 130 && composer.i()) {
            composer.E()
        } else {
            val modifier1 = modifier.s(androidx.compose.foundation.layout.h_2.a)
            val topStart = f0.b_2.a_2.a

            // emits the outer box node
            val measurePolicy = D.g_2.e(topStart, false)
            val hash = composer.G()
            val localMap = composer.m()
            val materialized = androidx.compose.ui.c_2.c(composer, modifier1)
            val factory = D0.g_2.a_2.b_4
            if (composer.j() == null) {
                S.i_2.b()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.D(factory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = D0.g_2.a_2.g_4
            P1_2.a(composer, measurePolicy, setMeasurePolicy)
            P1_2.a(composer, localMap, D0.g_2.a_2.f_4)
            val setHash = D0.g_2.a_2.j
            if (composer.f() || composer.v() != hash) {
                ComposeOutlines.setCompositeKeyHash(hash, composer, hash, setHash)
            }
            P1_2.a(composer, materialized, D0.g_2.a_2.d_4)

            // DescriptionConstraints is created only when the slot is empty, so later passes wrap
            // the same instance in g1.I_2.
            composer.M(-107708203)
            var description = composer.v()
            val empty = S.k_2.a_2.a
            if (description === empty) {
                description = DescriptionConstraints()
                composer.o(description)
            }
            @Suppress("UNCHECKED_CAST")
            val action = description as Function1<g1.x_2, Unit>
            composer.F()
            val constraintSet = g1.I_2(action)

            // The content gets 8 of padding from f_2.e and a top value of 12 from f_2.g, whose
            // mask 13 leaves the other sides unset.
            val contentModifier = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.foundation.layout.f_2.e(androidx.compose.foundation.layout.h_2.c, 8f, 0.0f, 2),
                0.0f,
                12f,
                0.0f,
                0.0f,
                13
            )
            // ActionButtonContent is wrapped as a slot under a fixed key, and the same slot is
            // handed to whichever layout path runs.
            val content = a0.b_2.c(
                -1953447699,
                ActionButtonContent(cardModel, cardState, cardCallback),
                composer
            )

            // constraint layout
            composer.u(-270262697)
            x.m_2.c(0, 7, null)
            composer.u(-270260906)
            composer.u(-3687241)
            // The remeasure state starts at 0L; it and the measurer each survive across passes
            // through their own u/J slot groups.
            var remeasure = composer.v()
            if (remeasure === empty) {
                remeasure = S.z1_2.f(0L)
                composer.o(remeasure)
            }
            composer.J()
            val key = remeasure as S.w0_2
            composer.u(-3687241)
            var measurerValue = composer.v()
            if (measurerValue === empty) {
                measurerValue = g1.N_2()
                composer.o(measurerValue)
            }
            composer.J()
            val str = measurerValue as g1.N_2

            val mutableState = g1.p_2.b(key, constraintSet, str, composer)
            val constraintSetValue: Any = constraintSet
            // A g1.I_2 is used as the layout information only if it is also a g1.M_2; otherwise
            // null is stored in str.b and d is not called.
            val layoutInformation: g1.M_2? = if (constraintSetValue is g1.M_2) constraintSetValue else null
            str.b = layoutInformation
            if (layoutInformation != null) {
                layoutInformation.d(str.a)
            }
            val forcedScaling = str.l
            // A non-NaN str.l selects the scaled path, which adds an extra box and a call to
            // str.d; NaN selects the direct path.
            if (!forcedScaling.isNaN()) {
                composer.u(-270260292)
                val scaled = j0.m_2.a(contentModifier, str.l)
                composer.u(-1990474327)
                val boxPolicy = D.g_2.f(topStart, false, composer, 0)
                composer.u(1376089335)
                val density = composer.A(E0.A0_2.f_4) as a1.d_2
                val layoutDirection = composer.A(E0.A0_2.l_3) as a1.s_2
                val skippable = B0.D_2.b(androidx.compose.ui.e_2.a_2.a)
                if (composer.j() == null) {
                    S.i_2.b()
                    throw NullPointerException()
                }
                composer.B()
                if (composer.f()) {
                    composer.D(factory)
                } else {
                    composer.n()
                }
                composer.C()
                // The scaled box's node receives its measure policy, density and layout direction
                // before skippable runs.
                P1_2.a(composer, boxPolicy, setMeasurePolicy)
                P1_2.a(composer, density, D0.g_2.a_2.e_4)
                P1_2.a(composer, layoutDirection, D0.g_2.a_2.h_4)
                composer.c()
                skippable.invoke(S.n1_2(composer), composer, 0)
                composer.u(2058660585)
                composer.u(-1253629305)
                B0.D_2.a(
                    K0.o_2.a(scaled, false, SemanticsBlock(str)),
                    a0.b_2.b(composer, -819900598, ContentSlot(str, content)),
                    mutableState,
                    composer,
                    48
                )
                // str.d receives the same forcedScaling value that selected this path, after the
                // layout is emitted.
                str.d(forcedScaling, composer, 518)
                // These five J calls close the five u groups opened in this path, and p pairs with
                // the B above.
                composer.J()
                composer.J()
                composer.p()
                composer.J()
                composer.J()
                composer.J()
            } else {
                composer.u(-270259702)
                B0.D_2.a(
                    K0.o_2.a(contentModifier, false, SemanticsBlockAlt(str)),
                    a0.b_2.b(composer, -819901122, FallbackSlot(str, content)),
                    mutableState,
                    composer,
                    48
                )
                // Closes the u(-270259702) group opened for the direct path.
                composer.J()
            }
            // The two J calls close the groups opened before the path choice, and p closes the
            // outer box started with B.
            composer.J()
            composer.J()
            composer.p()
        }
    }
}
