/*
 * Holds one text as a default value plus two locale variants and picks a display string from them;
 * instances move through Parcel, Java serialization and Gson. Equality compares the Gson JSON of
 * both sides, hashCode combines the three fields, and ordering looks only at value. TYPE_ADAPTER
 * reads and writes the same three JSON keys directly, and MultiLangCreator rebuilds an instance in
 * the order writeToParcel uses.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.valvilio.rakutenapi.model.RAMultiLang
import java.io.Serializable
import java.util.Locale

/**
 * A data class that represents multiple languages String values.
 * @property value String? A default text.
 * @property en_US String? English text value.
 * @property zh_TW String? Chinese text value.
 */
data class MultiLang @JvmOverloads constructor(
    @JvmField @SerializedName("value") var value: String? = null,
    @SerializedName("en_US") var en_US: String? = null,
    @SerializedName("zh_TW") var zh_TW: String? = null
): Parcelable, Serializable, Comparable<MultiLang> {
    /**
     * Copies value, en_US and zh_TW from a RAMultiLang into the matching positions.
     */
    constructor(multiLang: RAMultiLang) : this(multiLang.value, multiLang.en_US, multiLang.zh_TW)

    /**
     * Returns the first non-empty text of zh_TW, value and en_US, trimmed.
     */
    fun getLocalizedValue(): String = (
        if (!zh_TW.isNullOrEmpty()) zh_TW
        else if (!value.isNullOrEmpty()) value
        else if (!en_US.isNullOrEmpty()) en_US
        else ""
    )?.trim { it <= ' ' } ?: ""

    /**
     * The English text when the locale's language is English and it has one, else [getLocalizedValue].
     */
    fun getTranslatedValue(locale: Locale): String =
        if (locale.language == Locale.ENGLISH.language && !en_US.isNullOrEmpty()) en_US!!.trim { it <= ' ' }
        else getLocalizedValue()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = if (other == null) {
        false
    } else if (other === this) {
        true
    } else if (other is MultiLang) {
        val gson = Gson()
        // Both sides go through a fresh default Gson, so equality means identical JSON text for
        // the serialized fields.
        gson.toJson(this) == gson.toJson(other, MultiLang::class.java)
    } else {
        false
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode, so MultiLang() hashes to 0.
        var result = value.hashCode()
        result = 31 * result + en_US.hashCode()
        result = 31 * result + zh_TW.hashCode()
        return result
    }

    /**
     * Null is counted as empty, so MultiLang(null) against MultiLang("a") is negative, and texts
     * that differ only in en_US or zh_TW compare as 0.
     */
    override fun compareTo(other: MultiLang): Int = value.orEmpty().compareTo(other.value.orEmpty())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order value, en_US, zh_TW must match the reads in MultiLangCreator.
        dest.writeString(value)
        dest.writeString(en_US)
        dest.writeString(zh_TW)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<MultiLang> = MultiLangCreator()

        @JvmField val TYPE_ADAPTER: TypeAdapter<MultiLang> = object : TypeAdapter<MultiLang>() {
            override fun read(reader: JsonReader): MultiLang? {
                // A JSON null maps to a null MultiLang rather than an empty one.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                val multiLang = MultiLang()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    // Null-valued keys are skipped, leaving that property at its default null.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue()
                        continue
                    }
                    when (name) {
                        // The keys are the property names, which equal the @SerializedName keys;
                        // nextString also accepts numbers as text, and keys not listed here are
                        // skipped.
                        MultiLang::value.name -> multiLang.value = reader.nextString()
                        MultiLang::en_US.name -> multiLang.en_US = reader.nextString()
                        MultiLang::zh_TW.name -> multiLang.zh_TW = reader.nextString()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return multiLang
            }

            override fun write(writer: JsonWriter, value: MultiLang?) {
                if (value == null) {
                    writer.nullValue()
                } else {
                    writer.beginObject()
                    // value is always named, while en_US and zh_TW are emitted only when non-null;
                    // how a null value appears depends on the writer's null setting.
                    writer.name(MultiLang::value.name).value(value.value)
                    value.en_US?.let { writer.name(MultiLang::en_US.name).value(it) }
                    value.zh_TW?.let { writer.name(MultiLang::zh_TW.name).value(it) }
                    writer.endObject()
                }
            }
        }
    }

    class MultiLangCreator : Parcelable.Creator<MultiLang> {
        /**
         * Reads the three strings in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = MultiLang(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(length: Int): Array<MultiLang?> = arrayOfNulls(length)
    }
}
