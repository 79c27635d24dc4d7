/*
 * Holds one page of search results, with the number found, the start offset, the maximum score and
 * the docs, and moves it between Android components as a Parcel. Gson fills it through the
 * SerializedName keys, and fromResponse builds it from a v2 response. writeToParcel and
 * SearchResponseCreator.createFromParcel must keep the same field order.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response

data class SearchResponse<T : SearchDocs>(
    @SerializedName("numFound")
    var numFound: Int? = 0,
    @SerializedName("start")
    var start: Int = 0,
    @SerializedName("maxScore")
    var maxScore: Double = 0.0,
    @SerializedName("docs")
    var docs: List<T> = listOf()
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }

        if (other !is SearchResponse<*>) {
            return false
        }

        // Two responses are equal when their JSON forms are equal
        val gson = Gson()
        // The JSON forms are compared, so docs in a different order make two responses unequal.
        val jsonComparator = gson.toJson(other, SearchResponse::class.java)

        return gson.toJson(this) == jsonComparator
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null numFound is written as the single flag 0, and any other value as 1 followed by
        // the value; for example, 5 becomes the ints 1 and 5.
        when (numFound) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(numFound!!)
            }
        }
        writeInt(start)
        writeDouble(maxScore)
        writeInt(docs.size)
        for (doc in docs) {
            // Each doc must implement Parcelable at runtime, or this cast throws
            // ClassCastException.
            writeParcelable(doc as Parcelable, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResponse<*>> = SearchResponseCreator()

        /**
         * Null fields in the v2 response become 0 or 0.0, and each v2 doc is wrapped in a
         * TWSearchDocs.
         */
        fun GspSearchV2Response.Response.fromResponse() =
            SearchResponse<TWSearchDocs>(
                this.numFound ?: 0,
                this.start ?: 0,
                this.maxScore ?: 0.0,
                this.docs.map { TWSearchDocs(it) }
            )
    }

    class SearchResponseCreator : Parcelable.Creator<SearchResponse<*>> {
        override fun createFromParcel(parcel: Parcel): SearchResponse<*> {
            // These reads follow writeToParcel step by step: the flag, then numFound, start,
            // maxScore, the doc count and the docs.
            val numFound = if (parcel.readInt() == 0) null else parcel.readInt()
            val start = parcel.readInt()
            val maxScore = parcel.readDouble()
            val size = parcel.readInt()
            val docs = ArrayList<SearchDocs?>(size)
            repeat(size) {
                // The doc classes are resolved through SearchResponse's class loader.
                docs.add(parcel.readParcelable(SearchResponse::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return SearchResponse(numFound, start, maxScore, docs as List<SearchDocs>)
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchResponse<*>>(size)
    }
}
