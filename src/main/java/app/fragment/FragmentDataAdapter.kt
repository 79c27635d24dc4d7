/*
 * Base ViewPager2 adapter hosting one child-fragment page per item of a fixed list; subclasses
 * supply createFragment.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentDataAdapter<T>(fragment: Fragment, dataList: List<T>) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.lifecycle
) {

    val items: List<T> = dataList

    final override fun getItemCount(): Int {
        return items.size
    }
}
