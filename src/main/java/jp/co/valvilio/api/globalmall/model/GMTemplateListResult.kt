/*
 * Wraps a non-null list of GMTemplate, taken from Gson's "templates" field or converted from a
 * PageDesignTemplateListResponse through convertTemplates. It is written to a Parcel as a count
 * followed by each template. GMTemplateListResultCreator reads the count back and rebuilds that
 * many elements with GMTemplate.CREATOR.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse

data class GMTemplateListResult(
    @SerializedName("templates")
    val gmTemplate: List<GMTemplate> = emptyList()
): Parcelable {
    constructor(response: PageDesignTemplateListResponse):
            this(
                convertTemplates(response.gmTemplate)
            )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null flag is written because the list type is non-null; the count alone tells the
        // reader how many GMTemplate entries follow.
        val listSize = gmTemplate.size
        dest.writeInt(listSize)
        gmTemplate.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMTemplateListResult> = GMTemplateListResultCreator()

        private fun convertTemplates(templates: List<PageDesignTemplateListResponse.Template>?): List<GMTemplate> {
            // A missing template list becomes an empty list, so the converted result has a
            // non-null gmTemplate.
            if (templates == null) {
                return emptyList()
            }
            return ArrayList<GMTemplate>(templates.size).apply {
                templates.forEach {
                    this.add(GMTemplate.fromTemplate(it))
                }
            }
        }
    }

    class GMTemplateListResultCreator : Parcelable.Creator<GMTemplateListResult> {
        override fun createFromParcel(parcel: Parcel): GMTemplateListResult {
            val listSize = parcel.readInt()
            // For example, a count of 3 makes the loop read three name/content pairs, six strings
            // in all.
            val list = ArrayList<GMTemplate>(listSize)

            for (i in 0 until listSize) {
                list.add(GMTemplate.CREATOR.createFromParcel(parcel))
            }

            return GMTemplateListResult(list)
        }

        override fun newArray(size: Int): Array<GMTemplateListResult?> = arrayOfNulls(size)
    }

}
