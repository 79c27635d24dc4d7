/*
 * Looks up the item at the given index in the shared mutable list and hands both the index and the
 * item to the renderer.
 */
package app.campaign.ui

internal class IndexedItemInvoker(
    private val handler: CampaignItemRenderer,
    private val items: MutableList<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val capturedIndex = index
        val capturedItem = items[index]
        return handler.invoke(capturedIndex, capturedItem)
    }
}
