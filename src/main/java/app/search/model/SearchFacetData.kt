/*
 * Search facet data: six nullable String-to-Int maps and a nullable list of brand ids, with their
 * Parcel encoding. Each map is written as a presence flag (0 for null, 1 for present), then its
 * size, then key/value pairs; the list uses Parcel's string-list encoding. `createFromParcel`
 * reads the maps in the fixed order brand, category 1 to 5, then the list. Any change to the order
 * or layout on one side must be mirrored on the other, or every later field is misread.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable

data class SearchFacetData(
    val brandIdMap: MutableMap<String, Int>?,
    val categoryId1Map: MutableMap<String, Int>?,
    val categoryId2Map: MutableMap<String, Int>?,
    val categoryId3Map: MutableMap<String, Int>?,
    val categoryId4Map: MutableMap<String, Int>?,
    val categoryId5Map: MutableMap<String, Int>?,
    val brandIds: MutableList<String>?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // brandIdMap
        if (brandIdMap == null) {
            // A null map writes only the 0 flag and no size, so the reader must check the flag
            // before it reads a size.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: {"a"→3, "b"→1} is written as 1, 2, "a", 3, "b", 1. The pairs follow the
            // map's iteration order.
            dest.writeInt(brandIdMap.size)
            brandIdMap.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // categoryId1Map
        if (categoryId1Map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId1Map.size)
            categoryId1Map.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // categoryId2Map
        if (categoryId2Map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId2Map.size)
            categoryId2Map.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // categoryId3Map
        if (categoryId3Map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId3Map.size)
            categoryId3Map.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // categoryId4Map
        if (categoryId4Map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId4Map.size)
            categoryId4Map.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // categoryId5Map
        if (categoryId5Map == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryId5Map.size)
            categoryId5Map.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value)
            }
        }
        // brandIds
        dest.writeStringList(brandIds)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SearchFacetData> {
                override fun createFromParcel(parcel: Parcel): SearchFacetData {
                    val brandIdMap =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // A size of 0 produces an empty map rather than null, keeping the
                            // writer's empty-versus-null distinction.
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    // A null key in the parcel throws here. Reading the key before
                                    // the value matches the writer's key-then-value order.
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val categoryId1Map =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val categoryId2Map =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val categoryId3Map =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val categoryId4Map =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val categoryId5Map =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val mapSize = parcel.readInt()
                            mutableMapOf<String, Int>().apply {
                                repeat(mapSize) {
                                    put(parcel.readString()!!, parcel.readInt())
                                }
                            }
                        }
                    val brandIds = parcel.createStringArrayList()
                    // Maps always come back as `mutableMapOf` instances, whatever map type was
                    // written, with entries in the order they were read.
                    return SearchFacetData(
                        brandIdMap = brandIdMap,
                        categoryId1Map = categoryId1Map,
                        categoryId2Map = categoryId2Map,
                        categoryId3Map = categoryId3Map,
                        categoryId4Map = categoryId4Map,
                        categoryId5Map = categoryId5Map,
                        brandIds = brandIds,
                    )
                }

                override fun newArray(size: Int): Array<SearchFacetData?> = arrayOfNulls(size)
            }
    }
}
