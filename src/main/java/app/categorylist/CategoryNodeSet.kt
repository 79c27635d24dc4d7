/*
 * Holds five optional Value slots, all null until they are assigned.
 */
package app.categorylist

import jp.co.valvilio.api.globalmall.model.search.Value

class CategoryNodeSet { var first: Value? = null; var second: Value? = null; var third: Value? = null; var fourth: Value? = null; var fifth: Value? = null }
