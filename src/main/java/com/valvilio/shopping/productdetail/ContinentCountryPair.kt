package com.valvilio.shopping.productdetail

import androidx.core.util.Pair

import java.io.Serializable
import java.util.TreeSet

import jp.co.valvilio.api.globalmall.model.MultiLang

/**
 * A [Pair] that maps a [MultiLang] continent to all countries in that continent
 * @property first [MultiLang] continent name
 * @property second All countries for that [first] continent mapped in tree set for
 * natural ordering
 *
 */
data class ContinentCountryPair(val first: MultiLang?, val second: TreeSet<MultiLang>?) :
    Pair<MultiLang, TreeSet<MultiLang>>(first, second), Serializable
