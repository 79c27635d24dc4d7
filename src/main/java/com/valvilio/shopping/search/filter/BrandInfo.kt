package com.valvilio.shopping.search.filter

import jp.co.valvilio.api.globalmall.model.MultiLang

/**
 * Models a brand itemized for our search.
 */
internal data class BrandInfo(
        /**
         * The brand ID number as used for searching.
         */
        val brandId: Int,
        /**
         * The brand's name.
         */
        val name: MultiLang,
        /**
         * The brand's name string to show to the user.
         */
        val displayName: String)
