/*
 * Base ViewPager2 fragment adapter that holds a fixed list of items and reports that list's size
 * as its page count.
 */
package com.valvilio.shopping.notification.basic

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseViewPagerAdapter<T>(
    fragment: Fragment,
    dataList: List<T>
) : FragmentStateAdapter(fragment) {

    val dataList: List<T> = dataList

    override fun getItemCount() = dataList.size
}
