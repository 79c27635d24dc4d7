/*
 * Holds the search settings and page restriction used to load results. Equality covers both
 * fields, while hashCode and toString also fold in a constant false reported as isTest.
 */
package app.search.jobs

import app.search.filter.SearchSettings
import com.valvilio.shopping.common.model.Restriction

class SearchProviderParams(
    val searchSettings: SearchSettings,
    val page: Restriction.Page
) {
    override fun equals(other: Any?) = this === other || (other is SearchProviderParams && searchSettings == other.searchSettings && page == other.page)
    override fun hashCode() = (searchSettings.hashCode() * 31 + page.hashCode()) * 31 + false.hashCode()
    override fun toString() = "SearchProviderParams(searchSettings=$searchSettings, page=$page, isTest=false)"
}
