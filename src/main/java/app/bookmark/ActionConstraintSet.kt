/*
 * Creates three references by id and chains them: addToCartBtn is placed by ConstrainSwitch(0),
 * addToBookmarkBtn is placed against addToCartBtn, and actionButton is placed against
 * addToBookmarkBtn.
 */
package app.bookmark

import productdetail.ui.ProductDetailActionHandler

class ActionConstraintSet : Function1<g1.x_2, Unit> {
    override fun invoke(scope: g1.x_2) {
        val addToCartBtn = g1.x_2.b("addToCartBtn")
        val addToBookmarkBtn = g1.x_2.b("addToBookmarkBtn")
        val actionButton = g1.x_2.b("actionButton")
        scope.a(addToCartBtn, ConstrainSwitch(0))
        scope.a(addToBookmarkBtn, ConstraintAlignmentBlock(addToCartBtn))
        scope.a(actionButton, ProductDetailActionHandler(addToBookmarkBtn, 1))
    }
}
