/*
 * Constraint rules for CampaignCard: addToBookmarkBtn is placed by SelectButtonConstrain, then
 * selectBtn is placed against it by BookmarkConstrain.
 */
package app.bookmark

class DescriptionConstraints : Function1<g1.x_2, Unit> {
    override fun invoke(scope: g1.x_2) {
        val selectBtn = g1.x_2.b("selectBtn")
        val addToBookmarkBtn1 = g1.x_2.b("addToBookmarkBtn")
        scope.a(addToBookmarkBtn1, SelectButtonConstrain())

        scope.a(selectBtn, BookmarkConstrain(addToBookmarkBtn1))
    }
}
