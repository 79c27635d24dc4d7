/*
 * Hosts the add-on sub-item listing screen. On first creation, and only when the intent carries a
 * ShopItemParams under "KEY_SHOP_ITEM_PARAMS", it adds an AddOnSubItemListingFragment to
 * main_sub_item_container. The fragment gets a copy of all intent extras as its arguments and a
 * Callbacks whose onClose finishes this activity.
 */
package com.valvilio.shopping.productdetail.addon.subitemlisting

import android.os.Bundle
import bundles.BundleFactory
import com.valvilio.shopping.R
import deeplink.ShopItemParams
import addon.subitemlisting.ui.AddOnSubItemListingFragment
import shop.navigation.NavigableActivity

class AddOnSubItemListingActivity : NavigableActivity() {

	companion object

	/**
	 * Told by the listing fragment when it wants to close.
	 */
	interface Callbacks {
		fun onClose()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.addon_activity_sub_item_listing)
		val params = intent.getParcelableExtra<ShopItemParams>("KEY_SHOP_ITEM_PARAMS")
		// A non-null savedInstanceState means the activity is being recreated, so no second
		// fragment is added.
		if (params != null && savedInstanceState == null) {
			val listFragment = supportFragmentManager.beginTransaction()
			val extras = this.intent
			val argument = BundleFactory.create()
			// With no extras the fragment still gets an arguments bundle, but it is empty.
			if (extras != null && extras.extras != null) {
				argument.putAll(intent.extras)
			}

			// The fragment's only way to close the screen is this callback, which calls finish()
			// on the host.
			val clickEvents = object : Callbacks {
				override fun onClose() {
					this@AddOnSubItemListingActivity.finish()
				}
			}

			val mainFragment = AddOnSubItemListingFragment()
			mainFragment.arguments = argument
			mainFragment.callbacks = clickEvents
			listFragment.add(R.id.main_sub_item_container, mainFragment)
			listFragment.commit()
		}
	}
}
