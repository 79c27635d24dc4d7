/*
 * Shows a shop's information screen by hosting one ShopInfoFragment that is given the launching
 * intent's shop_url extra, and logs a shop screen view on each resume.
 */
package com.valvilio.shopping.shop

import android.os.Bundle
import shop.navigation.NavigableActivity
import com.valvilio.shopping.R
import shop.top.ShopInfoFragment
import app.tracking.AnalyticsTracker

class ShopInfoActivity : NavigableActivity() {

  override fun getTitleText(): String? = getString(R.string.shop_info)

  override fun onCreate(savedState: Bundle?) {
    super.onCreate(savedState)
    setContentView(R.layout.fragment_container)
    val fragmentManager = supportFragmentManager
    val fragmentTransaction = fragmentManager.beginTransaction()
    // The tag lookup means that when the fragment manager has restored the fragment after
    // recreation, that fragment is shown instead of a duplicate being added.
    val existingFragment = fragmentManager.findFragmentByTag("shopInfo")
    if (existingFragment == null) {
      val shopUrl = intent.getStringExtra("shop_url")
      val fragment = ShopInfoFragment().apply {
        arguments = Bundle().apply {
          putString("shop_url", shopUrl)
        }
      }
      fragmentTransaction.add(R.id.container, fragment, "shopInfo")
    } else {
      fragmentTransaction.show(existingFragment)
    }
    fragmentTransaction.commit()
  }

  override fun onResume() {
    super.onResume()
    AnalyticsTracker.logShopScreenView(this, "shop_information")
  }
}
