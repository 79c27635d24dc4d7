/*
 * Provides a pager with exactly two pages, both built from the ShopListBean given at construction:
 * page 0 is an available-items child fragment and page 1 an unavailable fragment. instantiateItem
 * records whichever fragment the base class hands back for each page in public fields, so callers
 * can reach the live page fragments. createTabView builds a custom tab whose title is taken by
 * position from a string array.
 */
package tw.com.valvilio.rakuemon.pocket.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.pocket.PocketItemAvailableChildFragment
import tw.com.valvilio.rakuemon.pocket.UnavailableFragment
import tw.com.valvilio.rakuemon.service.model.ShopListBean

@Suppress("DEPRECATION")
class PocketItemFragmentPagerAdapter(fm: FragmentManager, private val shopListBean: ShopListBean, val context: Context) : FragmentPagerAdapter(fm) {

    /**
     * Stays null until the pager instantiates page 0, and also stays null if the fragment found
     * there is not this type, because of the safe cast.
     */
    var pocketItemAvailableChildFragment: PocketItemAvailableChildFragment? = null
    var unavailableFragment: UnavailableFragment? = null

    private var availablePosition = 0
    private val unavailablePosition = 1

    fun createTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.custom_tab_pocket, null)
        val txtTitleName = view.findViewById<TextView>(R.id.txtTitleName)

        val tabTitles = context.resources.getStringArray(R.array.pocket_itemList_TitleNames)

        // A position past the end of the title array leaves the tab's text as the layout inflated
        // it.
        if (position < tabTitles.size) {
            txtTitleName.text = tabTitles[position]
        }
        return view
    }

    override fun getItem(position: Int): Fragment {
        return if (position == availablePosition) {
            PocketItemAvailableChildFragment.newInstance(shopListBean)
        } else if (position == unavailablePosition) {
            UnavailableFragment.newInstance(shopListBean)
        } else {
            PocketItemAvailableChildFragment.newInstance(shopListBean)
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class can return a fragment the FragmentManager already holds instead of
        // calling getItem, so the references are captured here rather than in getItem.
        val instantiate = super.instantiateItem(container, position) as Fragment
        if (position == availablePosition) {
            pocketItemAvailableChildFragment = instantiate as? PocketItemAvailableChildFragment
        } else if (position == unavailablePosition) {
            unavailableFragment = instantiate as? UnavailableFragment
        }
        return instantiate
    }
}
