/*
 * Pairs one RAMultiLang key with its set of RAMultiLang values, as ShopInfoFragment builds one per
 * map entry.
 */
package app.productdetail.ui

import androidx.core.util.Pair
import com.valvilio.rakutenapi.model.RAMultiLang
import java.io.Serializable

data class ContinentCountryPair(val first: RAMultiLang?, val second: HashSet<RAMultiLang>?) : Pair<RAMultiLang, HashSet<RAMultiLang>>(first, second), Serializable
