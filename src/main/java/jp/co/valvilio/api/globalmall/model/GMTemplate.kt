/*
 * A Parcelable pair of nullable template name and content, filled by Gson from "templateName" and
 * "templateContent" or copied from a PageDesignTemplateListResponse.Template by fromTemplate.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse

data class GMTemplate(
    @SerializedName("templateName")
    val templateName: String? = null,
    @SerializedName("templateContent")
    val templateContent: String? = null): Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.templateName)
        dest.writeString(this.templateContent)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GMTemplate> = GMTemplateCreator()

        fun fromTemplate(template: PageDesignTemplateListResponse.Template): GMTemplate {
            return GMTemplate(template.templateName, template.templateContent)
        }
    }

    class GMTemplateCreator : Parcelable.Creator<GMTemplate> {
        /**
         * Arguments are evaluated left to right, so the first string read becomes templateName and
         * the second templateContent, matching the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = GMTemplate(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<GMTemplate?> = arrayOfNulls(size)
    }
}
