/*
 * Fills the shipping-region label and the show-all link for the current product from a list of
 * shipping methods. International destinations in the methods' rate schedules are folded into a
 * map from continent name to country names, plus a set of country codes. The label depends on the
 * current country and on whether the item's own shop shipping methods include an international
 * one. The link is shown only when such methods and gathered codes both exist.
 */
package app.productdetail.ui

import androidx.core.view.isVisible
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.shipping.DestinationType
import com.valvilio.shopping.shipping.LocationType
import app.location.CountryConfig
import app.productdetail.navigation.InternationalShippingClickListener
import app.navigation.ShippingRegionsView
import calnefen.SearchParamUtils.toSingleList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Updates the shipping regions of the views
 */
class ShippingRegionsUpdater(private val productDetail: ProductDetailFragment) : (List<ShippingMethod>?) -> Unit {
    override fun invoke(methods: List<ShippingMethod>?) {
        // Nothing changes when methods, the item result, its shop shipping methods or the regions
        // holder is missing.
        if (methods == null) {
            return
        }
        val item = productDetail.viewModel.itemResult.value ?: return
        val shippingMethods = item.shopShippingMethods ?: return
        val holder: ShippingRegionsView = productDetail.shippingRegionsHolder ?: return
        val shopUrl = productDetail.viewModel.shopUrl
        val shopId = productDetail.viewModel.shopId
        val shopItem = productDetail.viewModel.itemResult.value
        // paths is null only when itemResult holds no value at this read.
        val paths = if (shopItem != null) {
            toSingleList(shopItem.shopId, shopItem.itemId, shopItem.baseSku)
        } else {
            null
        }
        val continentsToCountriesMap = HashMap<RAMultiLang, HashSet<RAMultiLang>>()
        val countryCodes = HashSet<String>()
        for (method in methods) {
            val rateSchedule = method.rateSchedule
            val destinations = rateSchedule?.destinations ?: continue
            for (destination in destinations) {
                // Only continent-level locations under international destinations are used; other
                // destination and location types are skipped.
                if (destination.type != DestinationType.INTERNATIONAL) {
                    continue
                }
                val locations = destination.locations ?: continue
                for (location in locations) {
                    if (location.type != LocationType.CONTINENT) {
                        continue
                    }
                    val countries = location.locations ?: continue
                    // Countries of a continent seen before are merged into its existing set, so
                    // grouping relies on RAMultiLang equality; countries without a name are left
                    // out of the map.
                    if (continentsToCountriesMap.containsKey(location.name)) {
                        for (country in countries) {
                            val continentName = location.name ?: continue
                            val countryName = country.name ?: continue
                            val allCountries = continentsToCountriesMap[continentName]
                            allCountries?.add(countryName)
                        }
                    } else {
                        val allCountries = HashSet<RAMultiLang>()
                        for (apiCountry in countries) {
                            val countryName = apiCountry.name ?: continue
                            allCountries.add(countryName)
                        }
                        // A continent without a name ends this iteration here, so its country
                        // codes are not collected either.
                        val continentName = location.name ?: continue
                        continentsToCountriesMap[continentName] = allCountries
                    }
                    for (country in countries) {
                        val countryCode = country.code ?: continue
                        countryCodes.add(countryCode)
                    }
                }
            }
        }
        val label = holder.binding.textView
        var message: String = holder.resources.getString(R.string.shipping_region_single)
        val countryCode = CountryConfig.currentCountryCode
        // Unless the current code is empty or TW (ignoring case), an item with an international
        // shop method gets a message naming the current country in Locale.TAIWAN. It uses
        // shipping_region_both when the gathered codes contain that exact code, and
        // shipping_region_country otherwise.
        if (!countryCode.isNullOrEmpty() && "TW" != countryCode.uppercase(Locale.ROOT)) {
            val internationalShippingMethods = shippingMethods.filter { method ->
                method.isInternational
            }
            if (!internationalShippingMethods.isNullOrEmpty()) {
                val countryFullName = Locale("", countryCode).getDisplayCountry(Locale.TAIWAN)
                message = if (countryCodes.contains(countryCode)) {
                    holder.resources.getString(R.string.shipping_region_both, countryFullName)
                } else {
                    holder.resources.getString(R.string.shipping_region_country, countryFullName)
                }
            }
        }

        label.text = message
        // The link is hidden first so that a holder shown before does not keep a stale visible
        // link when the conditions below fail.
        holder.binding.showAllLink.isVisible = false
        val internationalListings = shippingMethods.filter { method ->
            method.isInternational
        }
        if (!internationalListings.isNullOrEmpty() && !countryCodes.isEmpty()) {
            holder.binding.showAllLink.isVisible = true
            holder.binding.showAllLink.setOnClickListener(InternationalShippingClickListener(continentsToCountriesMap,
                    shopUrl,
                    shopId,
                    paths))
        }
    }
}
