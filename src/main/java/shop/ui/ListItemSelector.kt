package shop.ui

import com.valvilio.rakutenapi.model.common.Badge

// Content type selector for the badge list
class ListItemSelector(private val items: List<Badge>,
                       private val contentSelector: (Badge) -> Any?,
) : (Int) -> Any? {

    /**
     * Maps a list position to a content type; it throws if the index is outside the item list.
     */
    override fun invoke(index: Int): Any? { return contentSelector(items[index]) }
}
