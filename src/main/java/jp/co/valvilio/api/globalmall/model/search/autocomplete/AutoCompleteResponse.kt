/*
 * Holds an autocomplete search reply (status, query, suggestion list and a string map) and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order and hands each suggestion to Suggestion.writeToParcel. The nested creator reads them back
 * in that same order through Suggestion.CREATOR.
 */
package jp.co.valvilio.api.globalmall.model.search.autocomplete

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AutoCompleteResponse(
    @Keep
    val status: String?,
    @Keep
    val query: String?,
    @Keep
    val suggestions: List<Suggestion> = listOf(),
    @Keep
    val cm: Map<String, String> = mapOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(query)
        // Each collection is preceded by its size so the reader knows how many entries to consume;
        // two suggestions and one map pair give 2, two suggestion blocks, 1, key, value.
        parcel.writeInt(suggestions.size)
        for (suggestion in suggestions) {
            suggestion.writeToParcel(parcel, flags)
        }
        parcel.writeInt(cm.size)
        for ((key, value) in cm) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteResponse> = AutoCompleteResponseCreator()
    }


    class AutoCompleteResponseCreator : Parcelable.Creator<AutoCompleteResponse> {
        override fun createFromParcel(parcel: Parcel): AutoCompleteResponse {
            val status = parcel.readString()
            val query = parcel.readString()
            val suggestionsSize = parcel.readInt()
            // Suggestions sit inline with no framing of their own, so any mismatch between
            // Suggestion's read and write order shifts every later field.
            val suggestions = (0 until suggestionsSize).map {
                Suggestion.CREATOR.createFromParcel(parcel)
            }
            val cmSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written.
            val cm = LinkedHashMap<String?, String?>(cmSize)
            repeat(cmSize) {
                val key = parcel.readString()
                val value = parcel.readString()
                cm[key] = value
            }
            return AutoCompleteResponse(status, query, suggestions, cm as Map<String, String>)
        }

        override fun newArray(size: Int): Array<AutoCompleteResponse?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
