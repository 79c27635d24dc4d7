/*
 * Supplies fixed default settings for currency display, reward points and content restrictions,
 * created once when DefaultConfig is first used. Currency and point come from plain data-class
 * constructors that rely on the default values in Currency, Symbols, PointRate and PointSpend, so
 * changing one of those defaults changes these values too. Restriction comes from an embedded JSON
 * text parsed by Moshi with Kotlin reflection support, so a bad edit to that text shows up as a
 * failure while the object initializes rather than at a later call. All three are vals shared by
 * every caller.
 */
package app.points

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valvilio.shopping.common.model.Restriction
import kotlin.jvm.JvmField

/**
 * Being a Kotlin object, its properties are built in declaration order on the first access to any
 * of them. A throw while parsing restriction therefore stops currency and point from loading too,
 * and later accesses to DefaultConfig fail with NoClassDefFoundError instead of retrying.
 */
object DefaultConfig {
    /**
     * Only digit and symbols are passed, so currencyCode stays "TWD", format "%n %u" and
     * minimumUnit 1, and Symbols supplies "." as decimal, "," as delimiter and "元" as unit. Digit
     * gets standard 12 and subsidiary 0 explicitly. Because format is a var and this single
     * instance is shared, assigning DefaultConfig.currency.format changes it for every reader.
     */
    val currency = Currency(digit = Digit(standard = 12, subsidiary = 0), symbols = Symbols())

    /**
     * Uses fractionDigits 0 and the PointRate defaults, reward "0.01" and currencyExchange "1.00".
     * So calculatePoints on 1234.567 rounds to 1234.57, multiplies to 12.3457 and truncates to 12
     * points. Any total below 100.00 after rounding yields 0, for example 99.99 gives 0.9999 and
     * then 0. The spend bounds stay strings: maxPoint has order "10000" and month "30000",
     * minPoint has order "1" and a null month, and unit keeps its default "1".
     */
    val point: Point = Point(
        rate = PointRate(),
        spend = PointSpend(
            maxPoint = PointSpendMinMaxPoint("10000", "30000"),
            minPoint = PointSpendMinMaxPoint("1", null),
        ),
    )

    @JvmField
    val restriction = Moshi.Builder().apply {
        // The builder gets its Kotlin adapter factory before Moshi is built, so the parse in
        // fromJson(...) runs with it already applied.
        add(KotlinJsonAdapterFactory())
    }.build()
        .adapter(Restriction::class.java)
        .fromJson("{\n" +
            "      \"components\": {\n" +
            "        \"PLACEHOLDER_PAGE\": [\n" +
            "          {\n" +
            "            \"contents\": {\n" +
            "              \"value\": \"範例市場在此提醒您 ! 您所點選的網頁內可能含有兒童、青少年不宜之成人限制級內容，如您未滿18歲，請勿進入瀏覽、購買!\"\n" +
            "            },\n" +
            "            \"id\": 1,\n" +
            "            \"options\": [\n" +
            "              {\n" +
            "                \"action\": \"REFERAL_PAGE\",\n" +
            "                \"name\": {\n" +
            "                  \"value\": \"我已年滿18歲 - 確認進入\"\n" +
            "                }\n" +
            "              },\n" +
            "              {\n" +
            "                \"action\": \"RAKUTEN_TOP\",\n" +
            "                \"name\": {\n" +
            "                  \"value\": \"我未滿18歲 - 離開\"\n" +
            "                }\n" +
            "              }\n" +
            "            ],\n" +
            "            \"title\": {\n" +
            "              \"value\": \"分級制度網頁: 範例市場\"\n" +
            "            }\n" +
            "          }\n" +
            "        ],\n" +
            "        \"SEARCH_DISPLAY_SETTING\": [\n" +
            "          {\n" +
            "            \"id\": 1,\n" +
            "            \"isIncludeInResult\": true,\n" +
            "            \"isShowAddToCartButton\": false,\n" +
            "            \"isShowProductDescription\": true,\n" +
            "            \"isShowProductTitle\": true\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      \"labelGroups\": [\n" +
            "        {\n" +
            "          \"description\": {\n" +
            "            \"value\": \"Administrative labels used by BU\"\n" +
            "          },\n" +
            "          \"groupId\": 1,\n" +
            "          \"name\": {\n" +
            "            \"value\": \"Example Market Admin\"\n" +
            "          },\n" +
            "          \"type\": \"RAKUTEN_ADMIN\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"labels\": [\n" +
            "        {\n" +
            "          \"icon\": \"tw_adult_only.png\",\n" +
            "          \"isEnabled\": true,\n" +
            "          \"isVisibleToMerchant\": true,\n" +
            "          \"isVisibleToShopper\": true,\n" +
            "          \"labelId\": 1,\n" +
            "          \"message\": {\n" +
            "            \"en_US\": \"You must be over 18 to purchase this item.\",\n" +
            "            \"value\": \"您所點選的網頁內可能含有兒童、青少年不宜之成人限制級內容，如您未滿18歲，請勿進入、購買!\"\n" +
            "          },\n" +
            "          \"name\": {\n" +
            "            \"en_US\": \"Adult Only\",\n" +
            "            \"value\": \"限制級商品\"\n" +
            "          },\n" +
            "          \"rakutenCategoryIds\": [\n" +
            "            8016,\n" +
            "            16009,\n" +
            "            16025\n" +
            "          ],\n" +
            "          \"searchFilterLevel\": \"300\",\n" +
            "          \"type\": \"ADULT_ONLY\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"groupId\": 1,\n" +
            "          \"isEnabled\": true,\n" +
            "          \"isVisibleToMerchant\": false,\n" +
            "          \"isVisibleToShopper\": false,\n" +
            "          \"labelId\": 2,\n" +
            "          \"message\": {\n" +
            "            \"value\": \"Not displayed in product rankings\"\n" +
            "          },\n" +
            "          \"name\": {\n" +
            "            \"value\": \"No Ranking\"\n" +
            "          },\n" +
            "          \"searchFilterLevel\": \"000\",\n" +
            "          \"type\": \"NO_RANKING\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"rules\": [\n" +
            "        {\n" +
            "          \"components\": [\n" +
            "            {\n" +
            "              \"id\": 1,\n" +
            "              \"page\": \"SHOP_CATEGORY\",\n" +
            "              \"type\": \"PLACEHOLDER_PAGE\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"id\": 1,\n" +
            "              \"page\": \"PRODUCT\",\n" +
            "              \"type\": \"PLACEHOLDER_PAGE\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"description\": {\n" +
            "            \"value\": \"Age verification required to view product\"\n" +
            "          },\n" +
            "          \"frequency\": \"ALWAYS\",\n" +
            "          \"isEnabled\": true,\n" +
            "          \"labelIds\": [\n" +
            "            1\n" +
            "          ],\n" +
            "          \"ruleId\": 1,\n" +
            "          \"type\": \"ADULT_PRODUCTS_PLACEHOLDER_PAGE\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"components\": [\n" +
            "            {\n" +
            "              \"id\": 1,\n" +
            "              \"page\": \"RAKUTEN_SEARCH\",\n" +
            "              \"type\": \"SEARCH_DISPLAY_SETTING\"\n" +
            "            },\n" +
            "            {\n" +
            "              \"id\": 1,\n" +
            "              \"page\": \"SHOP_SEARCH\",\n" +
            "              \"type\": \"SEARCH_DISPLAY_SETTING\"\n" +
            "            }\n" +
            "          ],\n" +
            "          \"description\": {\n" +
            "            \"value\": \"\"\n" +
            "          },\n" +
            "          \"frequency\": \"ALWAYS\",\n" +
            "          \"isEnabled\": true,\n" +
            "          \"labelIds\": [\n" +
            "            1\n" +
            "          ],\n" +
            "          \"ruleId\": 2,\n" +
            "          \"type\": \"ADULT_PRODUCTS_SEARCH\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"description\": {\n" +
            "            \"value\": \"Not displayed in product rankings\"\n" +
            "          },\n" +
            "          \"isEnabled\": true,\n" +
            "          \"isIncludeInResult\": false,\n" +
            "          \"labelIds\": [\n" +
            "            2\n" +
            "          ],\n" +
            "          \"ruleId\": 3,\n" +
            "          \"type\": \"NO_RANKING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"description\": {\n" +
            "            \"value\": \"Not displayed in product rankings except for adult category rankings\"\n" +
            "          },\n" +
            "          \"exceptionCategoryIds\": [\n" +
            "            8016,\n" +
            "            16009,\n" +
            "            16025\n" +
            "          ],\n" +
            "          \"isEnabled\": true,\n" +
            "          \"isIncludeInResult\": false,\n" +
            "          \"labelIds\": [\n" +
            "            1\n" +
            "          ],\n" +
            "          \"ruleId\": 4,\n" +
            "          \"type\": \"NO_RANKING\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"description\": {\n" +
            "            \"value\": \"Not displayed in product recommendation\"\n" +
            "          },\n" +
            "          \"isEnabled\": true,\n" +
            "          \"isIncludeInResult\": false,\n" +
            "          \"labelIds\": [\n" +
            "            1\n" +
            "          ],\n" +
            "          \"ruleId\": 5,\n" +
            "          \"type\": \"HIDE_IN_RECOMMENDATION\"\n" +
            "        }\n" +
            "      ]\n" +
            "    }")
        ?: error("Failed to parse restriction rules")
}
