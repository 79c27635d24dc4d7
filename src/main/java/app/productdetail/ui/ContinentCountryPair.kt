package app.productdetail.ui

import com.valvilio.rakutenapi.model.RAMultiLang
import java.io.Serializable

/**
 * Pairs a continent with its set of countries; either side may be null.
 */
internal data class ContinentCountryPair(val first: RAMultiLang?, val second: HashSet<RAMultiLang>?) : F1.d_2<RAMultiLang, HashSet<RAMultiLang>>(first, second), Serializable
