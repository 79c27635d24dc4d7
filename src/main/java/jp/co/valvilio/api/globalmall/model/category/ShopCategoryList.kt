/*
 * Models one node of a shop category tree, holding an id, key, priority, display names, hidden
 * flag and optional child nodes, and exposes it through the CategoryNode accessors. It is
 * Parcelable by hand: writeToParcel and CREATOR.createFromParcel must read and write the same
 * fields in the same order. Both walk the tree depth-first, so a whole subtree travels in one
 * parcel.
 */
package jp.co.valvilio.api.globalmall.model.category

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShopCategoryList(
        @Keep
        var shopCategoryId: String? = null,
        @Keep
        var shopCategoryKey: String? = null,
        @Keep
        var priority: Int = 1,
        @Keep
        var displayName: HashMap<String, String>? = null,
        @Keep
        var children: List<ShopCategoryList>? = null,
        @Keep
        var isHidden: Boolean = false
    ) : CategoryNode(), Parcelable {

    /**
     * A null shopCategoryId gives an empty id rather than null.
     */
    override val id: String
        get() = shopCategoryId ?: ""

    /**
     * False both when children is null and when it is an empty list.
     */
    override fun hasChildren(): Boolean {
        return children != null && children?.isNotEmpty() ?: false
    }

    /**
     * When children is null, a new empty list is returned on each call, so callers can iterate
     * without null checks.
     */
    override fun children(): List<out CategoryNode> {
        return children ?: mutableListOf()
    }

    companion object CREATOR : Parcelable.Creator<ShopCategoryList> {
        override fun createFromParcel(parcel: Parcel): ShopCategoryList {
            // The reads follow writeToParcel's order exactly: id, key, priority, display-name
            // block, children block, hidden flag. A mismatch would shift every later read.
            val shopCategoryId = parcel.readString()
            val shopCategoryKey = parcel.readString()
            val rank = parcel.readInt()

            // The first int is only a presence flag (0 means null). The entry count follows it.
            // For example, {"en"->"Shoes"} is read as 1, 1, "en", "Shoes".
            val displayNameSize = parcel.readInt()
            val displayName: HashMap<String, String>? = if(displayNameSize != 0) {
                val size = parcel.readInt()
                val hashMap = HashMap<String, String>(size)
                repeat(size) {
                    // A null key or value read from the parcel becomes "".
                    hashMap[parcel.readString() ?: ""] = parcel.readString() ?: ""
                }
                hashMap
            } else null

            val childrenSize = parcel.readInt()
            val children: ArrayList<ShopCategoryList>? = if(childrenSize != 0) {
                val size = parcel.readInt()
                val list = ArrayList<ShopCategoryList>(size)
                repeat(size) {
                    // Each child decodes its whole subtree from the same parcel before the next
                    // sibling is read.
                    list.add(ShopCategoryList.CREATOR.createFromParcel(parcel))
                }
                list
            } else  null

            // The hidden flag is stored as the int 1 or 0.
            val isHidden = parcel.readInt() != 0
            return ShopCategoryList(shopCategoryId,
                shopCategoryKey,
                rank,
                displayName,
                children,
                isHidden)
        }

        override fun newArray(size: Int): Array<ShopCategoryList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopCategoryId)
        parcel.writeString(shopCategoryKey)
        parcel.writeInt(priority)
        // The presence flag keeps null apart from empty. An empty map is written as 1, 0 and is
        // read back as an empty map, not null.
        if(displayName != null) {
            parcel.writeInt(1)
            val size = displayName?.size
            parcel.writeInt(size!!)
            val iterator = displayName?.iterator()
            while(iterator?.hasNext()!!) {
                val entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } else parcel.writeInt(0)

        if(children != null) {
            parcel.writeInt(1)
            val size = children?.size
            parcel.writeInt(size!!)
            // Each child writes its full subtree inline, in list order, which is the order the
            // recursive read expects.
            children?.forEach { child ->
                child.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
        parcel.writeInt(if(isHidden) 1 else 0)
    }
}
