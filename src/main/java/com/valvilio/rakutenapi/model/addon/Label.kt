/*
 * Models a label record, along with its nested message, name, rule, component and description
 * objects, that Moshi-generated adapters decode from JSON. Each class also implements Android's
 * Parcelable by hand. Every writeToParcel writes the fields in a fixed order, and the matching
 * CREATOR.createFromParcel reads them back in exactly that order. Nested objects are written
 * inline through their own writeToParcel and read through their CREATOR, with no length prefix, so
 * parent and child layouts depend on each other. The only shared state is the parcel's read or
 * write position, so any change to one side must be mirrored on the other.
 */
package com.valvilio.rakutenapi.model.addon

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Parcel layout: every nullable value is written behind a 0/1 presence flag, lists behind the flag and their size.
@JsonClass(generateAdapter = true)
data class Label(
    @Json(name = "groupId") val groupId: Int?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "isEnabled") val isEnabled: Boolean?,
    @Json(name = "isVisibleToMerchant") val isVisibleToMerchant: Boolean?,
    @Json(name = "isVisibleToShopper") val isVisibleToShopper: Boolean?,
    @Json(name = "labelId") val labelId: Int?,
    @Json(name = "message") val message: Message?,
    @Json(name = "name") val name: Name?,
    @Json(name = "rakutenCategoryIds") val rakutenCategoryIds: List<String>?,
    @Json(name = "rules") val rules: List<Rule?>?,
    @Json(name = "searchFilterLevel") val searchFilterLevel: String?,
    @Json(name = "type") val type: String?
): Parcelable {
    /**
     * Both fields are nullable strings written with writeString, which carries null itself, so
     * Message writes no presence flag of its own; Label writes that flag before calling it.
     */
    @JsonClass(generateAdapter = true)
    data class Message(
        @Json(name = "en_US") val enUS: String?,
        @Json(name = "value") val value: String?
    ):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(enUS)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes a static CREATOR field on the class, which is the
         * name the Android Parcelable mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message {
                // Arguments are evaluated left to right, so enUS is read before value, matching
                // the write order.
                return Message(
                    parcel.readString(),
                    parcel.readString())
            }

            /**
             * Parcel uses this to allocate typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Name has the same two-string layout as Message, and Label reads it directly through
     * Name.CREATOR, so the field order must stay enUS then value.
     */
    @JsonClass(generateAdapter = true)
    data class Name(
        @Json(name = "en_US") val enUS: String?,
        @Json(name = "value") val value: String?
    ):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(enUS)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Name> {
            override fun createFromParcel(parcel: Parcel): Name {
                return Name(
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Name?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A Rule holds lists whose elements may themselves be null, so each element is written behind
     * its own flag, inside the list-level flag and size.
     */
    @JsonClass(generateAdapter = true)
    data class Rule(
        @Json(name = "components") val components: List<Component?>?,
        @Json(name = "description") val description: Description?,
        @Json(name = "frequency") val frequency: String?,
        @Json(name = "isEnabled") val isEnabled: Boolean?,
        @Json(name = "labelIds") val labelIds: List<Int?>?,
        @Json(name = "ruleId") val ruleId: Int?,
        @Json(name = "type") val type: String?
    ):Parcelable {
        /**
         * Example: components = [null, Component(5, "p", "t")] writes 1 (present), 2 (size), 0
         * (null element), 1 (present), then the component's own 1, 5, "p", "t".
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (components == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(components.size)
                for (component in components) {
                    if (component == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        component.writeToParcel(parcel, flags)
                    }
                }
            }
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Description is written inline after its flag, so the reader must call
                // Description.CREATOR at exactly this point.
                description.writeToParcel(parcel, flags)
            }
            // frequency is a plain string with no flag, because writeString encodes null itself.
            parcel.writeString(frequency)
            if (isEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans are stored as ints, and the reader treats any nonzero value as true.
                parcel.writeInt(if (isEnabled) 1 else 0)
            }
            if (labelIds == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // labelIds follows the same flag-size-element pattern as components, but each
                // present element is a raw int.
                parcel.writeInt(labelIds.size)
                for (labelId in labelIds) {
                    if (labelId == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(labelId)
                    }
                }
            }
            if (ruleId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ruleId)
            }
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Rule> {
            /**
             * Reads must mirror writeToParcel step for step; reading one int too many or too few
             * shifts every later field.
             */
            override fun createFromParcel(parcel: Parcel): Rule {
                val components: ArrayList<Component?>?
                if (parcel.readInt() == 0) {
                    components = null
                } else {
                    val size = parcel.readInt()
                    // size comes straight from the parcel and only presizes the list; a negative
                    // value would make the ArrayList constructor throw.
                    components = ArrayList(size)
                    repeat(size) {
                        // Each element is preceded by its flag; on 1, the Component is read inline
                        // from the current position.
                        components.add(if (parcel.readInt() == 0) null else Component.CREATOR.createFromParcel(parcel))
                    }
                }
                val description = if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
                val frequency = parcel.readString()
                // Example: the ints 1, 0 give false, while a lone 0 gives null and consumes no
                // second int.
                val isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val labelIds: ArrayList<Int?>?
                if (parcel.readInt() == 0) {
                    labelIds = null
                } else {
                    val size = parcel.readInt()
                    labelIds = ArrayList(size)
                    repeat(size) {
                        labelIds.add(if (parcel.readInt() == 0) null else parcel.readInt())
                    }
                }
                val ruleId = if (parcel.readInt() == 0) null else parcel.readInt()
                val type = parcel.readString()
                // The arguments follow the constructor's parameter order: components, description,
                // frequency, isEnabled, labelIds, ruleId, type.
                return Rule(components, description, frequency, isEnabled, labelIds, ruleId, type)
            }

            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The Component layout is a flagged id followed by page and type as plain strings.
         */
        @JsonClass(generateAdapter = true)
        data class Component(
            @Json(name = "id") val id: Int?,
            @Json(name = "page") val page: String?,
            @Json(name = "type") val type: String?
        ):Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeString(page)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }
            companion object CREATOR : Parcelable.Creator<Component> {
                override fun createFromParcel(parcel: Parcel): Component {
                    // The id flag and value are read first because left-to-right argument
                    // evaluation must follow the write order: id, page, type.
                    return Component(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<Component?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Description is a single string, and its presence flag is written by the enclosing Rule,
         * not by Description itself.
         */
        @JsonClass(generateAdapter = true)
        data class Description(
            @Json(name = "value") val value: String?
        ):Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Description> {
                override fun createFromParcel(parcel: Parcel): Description {
                    return Description(parcel.readString())
                }

                override fun newArray(size: Int): Array<Description?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            // Arguments are evaluated left to right, so each read consumes the parcel in the order
            // writeToParcel below produces it. Reordering either side misaligns every field after
            // the change.
            return Label(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Name.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The rules size is read only when the presence flag is nonzero, matching the
                    // writer's 1-then-size sequence.
                    val size = parcel.readInt()
                    val rules = ArrayList<Rule?>(size)
                    repeat(size) {
                        // A 0 flag adds a null entry, which keeps list positions identical to the
                        // original.
                        rules.add(if (parcel.readInt() == 0) null else Rule.CREATOR.createFromParcel(parcel))
                    }
                    rules
                },
                parcel.readString(),
                parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order groupId, icon, three booleans, labelId, message, name, rakutenCategoryIds,
     * rules, searchFilterLevel, type is the contract that createFromParcel above depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        }
        // icon has no flag because writeString handles null.
        parcel.writeString(icon)
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: isEnabled = true writes 1, 1, and null writes only 0.
            parcel.writeInt(if (isEnabled) 1 else 0)
        }
        if (isVisibleToMerchant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVisibleToMerchant) 1 else 0)
        }
        if (isVisibleToShopper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVisibleToShopper) 1 else 0)
        }
        if (labelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labelId)
        }
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Message is written inline with no length prefix, so the reader must know its layout
            // exactly.
            message.writeToParcel(parcel, flags)
        }
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
        // writeStringList encodes a null list by itself, and createStringArrayList reads it back,
        // so no presence flag is written here.
        parcel.writeStringList(rakutenCategoryIds)
        if (rules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written only for a non-null list, and each element follows behind its
            // own flag.
            parcel.writeInt(rules.size)
            for (rule in rules) {
                if (rule == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Each Rule brings its own nested flags, so one malformed rule shifts
                    // everything read after it.
                    rule.writeToParcel(parcel, flags)
                }
            }
        }
        // The two trailing strings are the last values read by createFromParcel.
        parcel.writeString(searchFilterLevel)
        parcel.writeString(type)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
