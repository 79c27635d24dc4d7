/*
 * Hosts a featured products list whose action bar title comes from the title extra, and copies
 * every extra from the launching intent into the fragment's arguments.
 */
package com.valvilio.shopping.shop.newarrivals

import android.os.Bundle
import shop.navigation.NavigableActivity
import bundles.BundleFactory
import com.valvilio.shopping.R
import app.pages.FeaturedProductsFragment

/**
 * A Featured Product List screen.
 */
class ShopProductListActivity : NavigableActivity() {
  override fun getTitleText(): String? = intent.getStringExtra("title")

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_container)

    val intent = this.intent
    val args = BundleFactory.create()
    // If there is no intent or it has no extras, the fragment gets an empty argument bundle.
    if (intent != null) {
      val extras = intent.extras
      if (extras != null) {
        args.putAll(extras)
      }
    }
    val fragment = FeaturedProductsFragment().apply {
      arguments = args
    }
    supportFragmentManager.beginTransaction()
        .add(R.id.container, fragment)
        .commit()
  }
}
