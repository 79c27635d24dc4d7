/*
 * Serves one fixed mall setup as a singleton: a TWD currency, a point configuration and a
 * restriction model parsed from embedded JSON. The currency and point values are built once, when
 * the object is first touched, and handed out through read-only properties, while the restriction
 * is exposed as a plain field. All three are created during object initialization, so a Gson parse
 * error in the JSON surfaces on first access to any MallConfig member.
 */
package com.valvilio.shopping.common.mall

import com.google.gson.Gson
import jp.co.valvilio.api.globalmall.model.GMRestriction
import kotlin.jvm.JvmField

object MallConfig {
    /**
     * Arguments follow constructor order: code TWD, Digit(12, 0) as standard and subsidiary, the
     * format string, minimum unit 1, and Symbols with decimal, delimiter, sub-unit and unit in
     * that order.
     */
    private val twdCurrency = Currency(
        "TWD",
        Digit(12, 0),
        "%n %u",
        1,
        Symbols(".", ",", "", "元")
    )

    /**
     * With fractionDigits 0 and reward 0.01, calculateReward turns 1234.567 into 1234.57, then
     * 12.3457, then truncates it to 12. The order spend limits are 10000 for the maximum and 1 for
     * the minimum, and only the maximum carries a month value, 30000.
     */
    private val pointConfig = Point(
        0,
        PointRate("0.01", "1.00"),
        PointSpend(
            "1",
            PointSpendMinMaxPoint("10000", "30000"),
            PointSpendMinMaxPoint("1")
        )
    )

    @JvmField
    val restriction: GMRestriction = Gson().fromJson(
        """{
      "components": {
        "PLACEHOLDER_PAGE": [
          {
            "contents": {
              "value": "範例商城在此提醒您 ! 您所點選的網頁內可能含有兒童、青少年不宜之成人限制級內容，如您未滿18歲，請勿進入瀏覽、購買!"
            },
            "id": 1,
            "options": [
              {
                "action": "REFERAL_PAGE",
                "name": {
                  "value": "我已年滿18歲 - 確認進入"
                }
              },
              {
                "action": "RAKUTEN_TOP",
                "name": {
                  "value": "我未滿18歲 - 離開"
                }
              }
            ],
            "title": {
              "value": "分級制度網頁: 範例商城"
            }
          }
        ],
        "SEARCH_DISPLAY_SETTING": [
          {
            "id": 1,
            "isIncludeInResult": true,
            "isShowAddToCartButton": false,
            "isShowProductDescription": true,
            "isShowProductTitle": true
          }
        ]
      },
      "labelGroups": [
        {
          "description": {
            "value": "Administrative labels used by BU"
          },
          "groupId": 1,
          "name": {
            "value": "Northwind Admin"
          },
          "type": "RAKUTEN_ADMIN"
        }
      ],
      "labels": [
        {
          "icon": "tw_adult_only.png",
          "isEnabled": true,
          "isVisibleToMerchant": true,
          "isVisibleToShopper": true,
          "labelId": 1,
          "message": {
            "en_US": "You must be over 18 to purchase this item.",
            "value": "您所點選的網頁內可能含有兒童、青少年不宜之成人限制級內容，如您未滿18歲，請勿進入、購買!"
          },
          "name": {
            "en_US": "Adult Only",
            "value": "限制級商品"
          },
          "rakutenCategoryIds": [
            8016
          ],
          "searchFilterLevel": "300",
          "type": "ADULT_ONLY"
        },
        {
          "groupId": 1,
          "isEnabled": true,
          "isVisibleToMerchant": false,
          "isVisibleToShopper": false,
          "labelId": 2,
          "message": {
            "value": "Not displayed in product rankings"
          },
          "name": {
            "value": "No Ranking"
          },
          "searchFilterLevel": "000",
          "type": "NO_RANKING"
        }
      ],
      "rules": [
        {
          "components": [
            {
              "id": 1,
              "page": "SHOP_CATEGORY",
              "type": "PLACEHOLDER_PAGE"
            },
            {
              "id": 1,
              "page": "PRODUCT",
              "type": "PLACEHOLDER_PAGE"
            }
          ],
          "description": {
            "value": "Age verification required to view product"
          },
          "frequency": "ALWAYS",
          "isEnabled": true,
          "labelIds": [
            1
          ],
          "ruleId": 1,
          "type": "ADULT_PRODUCTS_PLACEHOLDER_PAGE"
        },
        {
          "components": [
            {
              "id": 1,
              "page": "RAKUTEN_SEARCH",
              "type": "SEARCH_DISPLAY_SETTING"
            },
            {
              "id": 1,
              "page": "SHOP_SEARCH",
              "type": "SEARCH_DISPLAY_SETTING"
            }
          ],
          "description": {
            "value": ""
          },
          "frequency": "ALWAYS",
          "isEnabled": true,
          "labelIds": [
            1
          ],
          "ruleId": 2,
          "type": "ADULT_PRODUCTS_SEARCH"
        },
        {
          "description": {
            "value": "Not displayed in product rankings"
          },
          "isEnabled": true,
          "isIncludeInResult": false,
          "labelIds": [
            2
          ],
          "ruleId": 3,
          "type": "NO_RANKING"
        },
        {
          "description": {
            "value": "Not displayed in product rankings except for adult category rankings"
          },
          "exceptionCategoryIds": [
            8016
          ],
          "isEnabled": true,
          "isIncludeInResult": false,
          "labelIds": [
            1
          ],
          "ruleId": 4,
          "type": "NO_RANKING"
        },
        {
          "description": {
            "value": "Not displayed in product recommendation"
          },
          "isEnabled": true,
          "isIncludeInResult": false,
          "labelIds": [
            1
          ],
          "ruleId": 5,
          "type": "HIDE_IN_RECOMMENDATION"
        }
      ]
    }""", GMRestriction::class.java
    )

    /**
     * Returns the same shared instance on every read. Because format is a var, an assignment made
     * through this getter changes the currency for all callers.
     */
    val currency: Currency
        get() = twdCurrency

    /**
     * Also returns one shared instance, and PointRate and PointSpendMinMaxPoint hold var fields,
     * so writes made through it affect every later read.
     */
    val point: Point
        get() = pointConfig
}
