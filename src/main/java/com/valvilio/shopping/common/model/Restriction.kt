/*
 * Models a restriction configuration that Moshi parses from JSON. Labels tag category id strings,
 * rules point at labels by id and hold per-page components, and Components holds the standalone
 * definitions. The lookup methods answer questions against this data. getRule picks the first
 * enabled rule of a type. getApplicableLabels resolves that rule's labelIds against labels, and
 * isCategoryBoundByRule checks whether any of those labels lists a category. Every type also
 * implements Parcelable by hand: each writeToParcel has a matching Creator that reads the same
 * fields in the same order and format, so any field change must be made on both sides together.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class Restriction(
	@Json(name = "components") val components: Components?,
	@Json(name = "labels") val labels: List<Label>?,
	@Json(name = "rules") val rules: List<Rule>?
) : Parcelable {
	/**
	 * Label ids are Int while rule.labelIds are strings, so each labelId is stringified before the
	 * lookup: a label with labelId 7 matches a rule listing "7". Results keep the order of labels,
	 * not of labelIds, and a repeated id in labelIds does not repeat a label. Returns an empty
	 * list when either list is null.
	 */
	fun getApplicableLabels(rule: Rule): List<Label> {
		return if (labels != null && rule.labelIds != null) labels.filter { rule.labelIds.contains(it.labelId?.toString()) }
		else emptyList()
	}

	/**
	 * Only a rule whose isEnabled is exactly true counts, so a null flag is treated as disabled.
	 * The type is compared as a raw string against the enum's value, and the first match in list
	 * order wins. Returns null when rules is null or nothing matches.
	 */
	fun getRule(type: RuleType): Rule? {
		return if (rules != null) {
			rules.find { it.isEnabled == true && it.type == type.value }
		} else {
			null
		}
	}

	fun getComponentIdByRuleAndPageAndComponentType(
		ruleType: RuleType,
		page: Page,
		componentType: ComponentType
	): String? {
		// Each step can yield null: no enabled rule, no component for that page and type pair, or
		// a component without id. For example, ADULT_PRODUCTS_SEARCH, RAKUTEN_SEARCH and
		// SEARCH_DISPLAY_SETTING on a rule whose matching component has id 12 gives "12". That is
		// the same string form getSearchDisplaySettingById compares against.
		return getRule(ruleType)?.getComponentPage(page.value, componentType.value)?.id?.toString()
	}

	/**
	 * True when any label referenced by the rule lists categoryId by exact string equality. The
	 * rule's isEnabled and exceptionCategoryIds are not read here.
	 */
	fun isCategoryBoundByRule(categoryId: String, rule: Rule): Boolean {
		if (labels == null) return false
		val bindingLabels = getApplicableLabels(rule)
		if (bindingLabels.isEmpty()) return false
		// The return inside forEach leaves the whole method on the first hit, because forEach is
		// inline.
		bindingLabels.forEach { label ->
			if (label.rakutenCategoryIds?.contains(categoryId) == true) return true
		}
		return false
	}

	override fun describeContents(): Int = 0

	// Nullable values are written behind a 0/1 presence flag; lists also carry their size
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (components == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// Nested objects are written inline rather than through writeParcelable, so no class
			// name goes into the parcel and the reader calls the nested CREATOR directly.
			components.writeToParcel(dest, flags)
		}
		if (labels == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(labels.size)
			labels.forEach { it.writeToParcel(dest, flags) }
		}
		if (rules == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(rules.size)
			rules.forEach { it.writeToParcel(dest, flags) }
		}
	}

	companion object {
		/**
		 * Android's Parcel looks up a static field named CREATOR; JvmField exposes the companion
		 * property as that field.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Restriction> = RestrictionCreator()
	}

	/**
	 * The JSON keys are the same strings as the ComponentType values.
	 */
	@JsonClass(generateAdapter = true)
	data class Components(
		@Json(name = "PLACEHOLDER_PAGE") val placeholderPage: List<PlaceholderPageDefinition>?,
		@Json(name = "SEARCH_DISPLAY_SETTING") val searchDisplaySetting: List<SearchDisplaySettingDefinition>?,
	) : Parcelable {
		fun getSearchDisplaySettingById(componentId: String): SearchDisplaySettingDefinition? {
			// Ids are Int in JSON, so they are stringified to compare with ids such as the one
			// from getComponentIdByRuleAndPageAndComponentType. Returns the first match, or null
			// when the list is null or nothing matches.
			return searchDisplaySetting?.find { it.id?.toString() == componentId }
		}

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (placeholderPage == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(placeholderPage.size)
				placeholderPage.forEach { it.writeToParcel(dest, flags) }
			}
			if (searchDisplaySetting == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(searchDisplaySetting.size)
				searchDisplaySetting.forEach { it.writeToParcel(dest, flags) }
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Components> = ComponentsCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class SearchDisplaySettingDefinition(
		@Json(name = "id") val id: Int?,
		@Json(name = "isIncludeInResult") val isIncludeInResult: Boolean?,
		@Json(name = "isShowProductTitle") val isShowProductTitle: Boolean?,
		@Json(name = "isShowProductDescription") val isShowProductDescription: Boolean?,
		@Json(name = "isShowAddToCartButton") val isShowAddToCartButton: Boolean?,
	) : Parcelable {
		fun getIdAsString(): String? = id?.toString()

		override fun describeContents(): Int = 0

		/**
		 * Each of the five fields is written as a presence int; a present value follows as one
		 * more int, with booleans as 1 or 0. A null field therefore costs one int and a present
		 * one costs two.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (id == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(id)
			}
			if (isIncludeInResult == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isIncludeInResult) 1 else 0)
			}
			if (isShowProductTitle == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowProductTitle) 1 else 0)
			}
			if (isShowProductDescription == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowProductDescription) 1 else 0)
			}
			if (isShowAddToCartButton == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowAddToCartButton) 1 else 0)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<SearchDisplaySettingDefinition> =
				SearchDisplaySettingDefinitionCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class PlaceholderPageDefinition(
		@Json(name = "id") val id: Int?,
		@Json(name = "title") val title: Title?,
		@Json(name = "contents") val contents: Contents?,
		@Json(name = "options") val options: List<Option>?,
	) : Parcelable {

		override fun describeContents(): Int = 0

		/**
		 * Title and Contents are written inline after their flag, and options as a count followed
		 * by each element.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (id == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(id)
			}
			if (title == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				title.writeToParcel(dest, flags)
			}
			if (contents == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				contents.writeToParcel(dest, flags)
			}
			if (options == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(options.size)
				options.forEach { it.writeToParcel(dest, flags) }
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<PlaceholderPageDefinition> =
				PlaceholderPageDefinitionCreator()
		}
	}

	/**
	 * These enums are not parsed from JSON fields of this file. Their value strings are compared
	 * against the raw String fields of Rule and Component.
	 */
	@JsonClass(generateAdapter = false)
	enum class RuleType(val value: String) {
		ADULT_PRODUCTS_PLACEHOLDER_PAGE("ADULT_PRODUCTS_PLACEHOLDER_PAGE"),
		ADULT_PRODUCTS_SEARCH("ADULT_PRODUCTS_SEARCH")
	}

	@JsonClass(generateAdapter = false)
	enum class ComponentType(val value: String) {
		PLACEHOLDER_PAGE("PLACEHOLDER_PAGE"),
		SEARCH_DISPLAY_SETTING("SEARCH_DISPLAY_SETTING");
	}

	@JsonClass(generateAdapter = false)
	enum class Page(val value: String) {
		PRODUCT("PRODUCT"),
		SHOP_CATEGORY("SHOP_CATEGORY"),
		RAKUTEN_SEARCH("RAKUTEN_SEARCH"),
		SHOP_SEARCH("SHOP_SEARCH"),
		CHECKOUT("CHECKOUT");
	}

	@JsonClass(generateAdapter = true)
	data class Rule(
		@Json(name = "ruleId") val ruleId: Int?,
		@Json(name = "type") val type: String?,
		@Json(name = "description") val description: RAMultiLang?,
		@Json(name = "frequency") val frequency: Frequency?,
		@Json(name = "isEnabled") val isEnabled: Boolean?,
		@Json(name = "labelIds") val labelIds: List<String>?,
		@Json(name = "exceptionCategoryIds") val exceptionCategoryIds: List<String>?,
		@Json(name = "components") val components: List<Component>?,
		@Json(name = "isIncludeInResult") val isIncludeInResult: Boolean?,
	) : Parcelable {
		fun getComponentPage(page: String, type: String): Component? {
			// Returns the first component whose page and type strings both match, or null when
			// components is null.
			return components?.find { it.page == page && it.type == type }
		}

		fun getProductPlaceHolder(): ComponentDefinition? {
			// The literals equal ComponentType.PLACEHOLDER_PAGE.value and Page.PRODUCT.value.
			// Returns the component's definition, so the result is null both when no such
			// component exists and when it has no definition.
			return components?.find { it.type == "PLACEHOLDER_PAGE" && it.page == "PRODUCT" }?.definition
		}

		fun hasComponentPage(page: String, type: String): Boolean {
			return getComponentPage(page, type) != null
		}

		override fun describeContents(): Int = 0

		/**
		 * Formats are mixed. Strings and string lists carry their own null encoding, so they get
		 * no presence flag; Ints, Booleans, frequency and components do.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (ruleId == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(ruleId)
			}
			dest.writeString(type)
			// writeParcelable writes the class name before the object, so RuleCreator reads it
			// back with readParcelable and a class loader.
			dest.writeParcelable(description, flags)
			if (frequency == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				// The enum name is written, and RuleCreator rebuilds it with valueOf, which
				// matches names. Here names and values are the same strings.
				dest.writeString(frequency.name)
			}
			if (isEnabled == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isEnabled) 1 else 0)
			}
			// writeStringList encodes null as a count of -1, which createStringArrayList turns
			// back into null.
			dest.writeStringList(labelIds)
			dest.writeStringList(exceptionCategoryIds)
			if (components == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(components.size)
				components.forEach { it.writeToParcel(dest, flags) }
			}
			if (isIncludeInResult == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isIncludeInResult) 1 else 0)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Rule> = RuleCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class Label(
		@Json(name = "labelId") val labelId: Int?,
		@Json(name = "name") val name: RAMultiLang?,
		@Json(name = "message") val message: RAMultiLang?,
		@Json(name = "type") val type: String?,
		@Json(name = "searchFilterLevel") val searchFilterLevel: String?,
		@Json(name = "isEnabled") val isEnabled: Boolean?,
		@Json(name = "isVisibleToMerchant") val isVisibleToMerchant: Boolean?,
		@Json(name = "isVisibleToShopper") val isVisibleToShopper: Boolean?,
		@Json(name = "rakutenCategoryIds") val rakutenCategoryIds: List<String>?,
		@Json(name = "icon") val icon: String?,
		@Json(name = "groupId") val groupId: Int?,
	) : Parcelable {
		/**
		 * Uses the same exact-string test that isCategoryBoundByRule applies to each label; false
		 * when the list is null.
		 */
		fun hasCategory(categoryId: String): Boolean = rakutenCategoryIds?.contains(categoryId) == true

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (labelId == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(labelId)
			}
			dest.writeParcelable(name, flags)
			dest.writeParcelable(message, flags)
			dest.writeString(type)
			dest.writeString(searchFilterLevel)
			if (isEnabled == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isEnabled) 1 else 0)
			}
			if (isVisibleToMerchant == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isVisibleToMerchant) 1 else 0)
			}
			if (isVisibleToShopper == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isVisibleToShopper) 1 else 0)
			}
			dest.writeStringList(rakutenCategoryIds)
			dest.writeString(icon)
			if (groupId == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(groupId)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Label> = LabelCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class Contents(@Json(name = "value") val value: String?) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(value)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Contents> = ContentsCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class Title(@Json(name = "value") val value: String?) : Parcelable {
		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(value)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Title> = TitleCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class Component(
		@Json(name = "id") val id: Int?,
		@Json(name = "page") val page: String?,
		@Json(name = "type") val type: String?,
		@Json(name = "definition") val definition: ComponentDefinition?,
	) : Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (id == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(id)
			}
			dest.writeString(page)
			dest.writeString(type)
			if (definition == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				definition.writeToParcel(dest, flags)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Component> = ComponentCreator()
		}
	}

	/**
	 * Carries the fields of both placeholder and search-display definitions; Rule components use
	 * it for either kind.
	 */
	@JsonClass(generateAdapter = true)
	data class ComponentDefinition(
		@Json(name = "contents") val contents: Contents?,
		@Json(name = "title") val title: Title?,
		@Json(name = "options") val options: List<Option>?,
		@Json(name = "isIncludeInResult") val isIncludeInResult: Boolean?,
		@Json(name = "isShowProductTitle") val isShowProductTitle: Boolean?,
		@Json(name = "isShowProductDescription") val isShowProductDescription: Boolean?,
		@Json(name = "isShowAddToCartButton") val isShowAddToCartButton: Boolean?,
	) : Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			if (contents == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				contents.writeToParcel(dest, flags)
			}
			if (title == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				title.writeToParcel(dest, flags)
			}
			if (options == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(options.size)
				options.forEach { it.writeToParcel(dest, flags) }
			}
			if (isIncludeInResult == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isIncludeInResult) 1 else 0)
			}
			if (isShowProductTitle == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowProductTitle) 1 else 0)
			}
			if (isShowProductDescription == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowProductDescription) 1 else 0)
			}
			if (isShowAddToCartButton == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isShowAddToCartButton) 1 else 0)
			}
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<ComponentDefinition> = ComponentDefinitionCreator()
		}
	}

	@JsonClass(generateAdapter = true)
	data class Option(@Json(name = "name") val name: RAMultiLang?, @Json(name = "action") val action: String?) : Parcelable {

		override fun describeContents(): Int = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeParcelable(name, flags)
			dest.writeString(action)
		}

		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Option> = OptionCreator()
		}
	}

	/**
	 * Used only on Rule.frequency; it crosses a parcel as its name string.
	 */
	@JsonClass(generateAdapter = false)
	enum class Frequency(val value: String) {
		DEFAULT("DEFAULT"),
		ALWAYS("ALWAYS"),
		ONCE_PER_SESSION("ONCE_PER_SESSION");
	}

	class RestrictionCreator : Parcelable.Creator<Restriction> {
		override fun createFromParcel(source: Parcel): Restriction {
			// Kotlin evaluates arguments left to right, so the reads consume the parcel in the
			// order writeToParcel wrote the fields.
			return Restriction(
				if (source.readInt() == 0) {
					null
				} else {
					Components.CREATOR.createFromParcel(source)
				},
				if (source.readInt() == 0) {
					null
				} else {
					// Reads the count, then folds over 0 until count, reading one element per
					// step. A count of 0 gives an empty list, unlike a presence flag of 0, which
					// gives null.
					0.until(
						source.readInt()
					).fold(ArrayList<Label>()) { acc, _ ->
						acc += Label.CREATOR.createFromParcel(source)
						acc
					}
				},
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<Rule>()) { acc, _ ->
						acc += Rule.CREATOR.createFromParcel(source)
						acc
					}
				}
			)
		}

		override fun newArray(size: Int): Array<out Restriction?> {
			return arrayOfNulls<Restriction?>(size)
		}
	}

	class LabelCreator : Parcelable.Creator<Label> {
		override fun createFromParcel(source: Parcel): Label {
			// The argument order must stay identical to Label.writeToParcel: id, two RAMultiLang
			// parcelables, two strings, three flagged booleans, category list, icon, then groupId.
			return Label(
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				},
				source.readParcelable(
					Label::class.java.classLoader
				),
				source.readParcelable(
					Label::class.java.classLoader
				),
				source.readString(),
				source.readString(),
				if (source.readInt()
						== 0
				) {
					null
				} else {
					// Any non-zero int reads as true; the writer only ever writes 1 or 0.
					!(source.readInt() == 0)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				source.createStringArrayList(),
				source.readString(),
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				}
			)
		}

		override fun newArray(size: Int): Array<out Label?> {
			return arrayOfNulls<Label?>(size)
		}
	}

	class ContentsCreator : Parcelable.Creator<Contents> {
		override fun createFromParcel(source: Parcel): Contents {
			return Contents(
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<out Contents?> {
			return arrayOfNulls<Contents?>(size)
		}
	}

	class TitleCreator : Parcelable.Creator<Title> {
		override fun createFromParcel(source: Parcel): Title {
			return Title(
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<out Title?> {
			return arrayOfNulls<Title?>(size)
		}
	}

	class ComponentCreator : Parcelable.Creator<Component> {
		override fun createFromParcel(source: Parcel): Component {
			// Reads id, page, type, then the flagged definition, mirroring
			// Component.writeToParcel.
			return Component(
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				},
				source.readString(),
				source.readString(),
				if (source.readInt()
						== 0
				) {
					null
				} else {
					ComponentDefinition.CREATOR.createFromParcel(
						source
					)
				}
			)
		}

		override fun newArray(size: Int): Array<out Component?> {
			return arrayOfNulls<Component?>(size)
		}
	}

	class ComponentDefinitionCreator : Parcelable.Creator<ComponentDefinition> {
		override fun createFromParcel(source: Parcel): ComponentDefinition {
			// Seven fields in writer order: contents, title, options list, then four flagged
			// booleans.
			return ComponentDefinition(
				if (source.readInt() == 0) {
					null
				} else {
					Contents.CREATOR.createFromParcel(
						source
					)
				},
				if (source.readInt() == 0) {
					null
				} else {
					Title.CREATOR.createFromParcel(
						source
					)
				},
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<Option>()) { acc, _ ->
						acc += Option.CREATOR.createFromParcel(source)
						acc
					}
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				}
			)
		}

		override fun newArray(size: Int): Array<out ComponentDefinition?> {
			return arrayOfNulls<ComponentDefinition?>(size)
		}
	}

	class OptionCreator : Parcelable.Creator<Option> {
		override fun createFromParcel(source: Parcel): Option {
			// Reads the RAMultiLang name with a class loader, since writeParcelable stored its
			// class name, then the action string.
			return Option(
				source.readParcelable(
					Option::class.java.classLoader
				),
				source.readString()
			)
		}

		override fun newArray(size: Int): Array<out Option?> {
			return arrayOfNulls<Option?>(size)
		}
	}

	class RuleCreator : Parcelable.Creator<Rule> {
		override fun createFromParcel(source: Parcel): Rule {
			// The order mirrors Rule.writeToParcel: flagged id, type string, description
			// parcelable, flagged frequency, flagged isEnabled, two string lists, flagged
			// components, flagged isIncludeInResult.
			return Rule(
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				},
				source.readString(),
				source.readParcelable(
					Rule::class.java.classLoader
				),
				if (source.readInt() == 0) {
					null
				} else {
					// The writer always puts a non-null name after a flag of 1. valueOf throws
					// IllegalArgumentException for a name that is not in Frequency.
					Frequency.valueOf(source.readString()!!)
				},
				if (source.readInt()
						== 0
				) {
					null
				} else {
					!(source.readInt() == 0)
				},
				source.createStringArrayList(),
				source.createStringArrayList(),
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<Component>()) { acc, _ ->
						acc += Component.CREATOR.createFromParcel(source)
						acc
					}
				},
				if (source.readInt() == 0) {
					null
				} else {
					!(source.readInt() == 0)
				}
			)
		}

		override fun newArray(size: Int): Array<out Rule?> {
			return arrayOfNulls<Rule?>(size)
		}
	}

	class SearchDisplaySettingDefinitionCreator :
		Parcelable.Creator<SearchDisplaySettingDefinition> {
		override fun createFromParcel(source: Parcel): SearchDisplaySettingDefinition {
			// Five flagged fields in the order SearchDisplaySettingDefinition.writeToParcel writes
			// them: id, then four booleans.
			return SearchDisplaySettingDefinition(
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				},
				if (source.readInt() == 0) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt() == 0) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt() == 0) {
					null
				} else {
					!(source.readInt() == 0)
				},
				if (source.readInt() == 0) {
					null
				} else {
					!(source.readInt() == 0)
				},
			)
		}

		override fun newArray(size: Int): Array<out SearchDisplaySettingDefinition?> {
			return arrayOfNulls<SearchDisplaySettingDefinition?>(size)
		}
	}

	class PlaceholderPageDefinitionCreator : Parcelable.Creator<PlaceholderPageDefinition> {
		override fun createFromParcel(source: Parcel): PlaceholderPageDefinition {
			// Reads id, Title, Contents and the options list, each behind its presence flag.
			return PlaceholderPageDefinition(
				if (source.readInt() == 0) {
					null
				} else {
					source.readInt()
				},
				if (source.readInt() == 0) {
					null
				} else {
					Title.CREATOR.createFromParcel(
						source
					)
				},
				if (source.readInt() == 0) {
					null
				} else {
					Contents.CREATOR.createFromParcel(
						source
					)
				},
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<Option>()) { acc, _ ->
						acc += Option.CREATOR.createFromParcel(source)
						acc
					}
				},
			)
		}

		override fun newArray(size: Int): Array<out PlaceholderPageDefinition?> {
			return arrayOfNulls<PlaceholderPageDefinition?>(size)
		}
	}

	class ComponentsCreator : Parcelable.Creator<Components> {
		override fun createFromParcel(source: Parcel): Components {
			// Reads the placeholder list, then the search-display list, each as a flag, a count
			// and the elements.
			return Components(
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<PlaceholderPageDefinition>()) { acc, _ ->
						acc += PlaceholderPageDefinition.CREATOR.createFromParcel(source)
						acc
					}
				},
				if (source.readInt() == 0) {
					null
				} else {
					0.until(
						source.readInt()
					).fold(ArrayList<SearchDisplaySettingDefinition>()) { acc, _ ->
						acc += SearchDisplaySettingDefinition.CREATOR.createFromParcel(source)
						acc
					}
				},
			)
		}

		override fun newArray(size: Int): Array<out Components?> {
			return arrayOfNulls<Components?>(size)
		}
	}
}
