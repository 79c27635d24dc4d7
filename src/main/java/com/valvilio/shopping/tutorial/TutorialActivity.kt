/*
 * Shows a swipeable tutorial. onCreate inflates the data-bound layout, gives three step layouts to
 * a TutorialAdapter inside a ViewPager2, and registers pageChangeListener. On each page change
 * that listener redraws a row of page indicators and shows the close button only on the final
 * page. Indicator colours are resolved once in onCreate and then read by the callback. A
 * TutorialPostAction is queued on the pager, and the close button is wired to a
 * TutorialNextClickListener; both receive this activity.
 */
package com.valvilio.shopping.tutorial

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.bookmark2.BaseActivity
import app.tutorial.TutorialNextClickListener
import app.tutorial.TutorialPostAction
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ActivityTutorialBinding

class TutorialActivity : BaseActivity() {
    private lateinit var binding: ActivityTutorialBinding
    /**
     * Page layout resources in display order. Its size sets both the number of indicators and
     * which index counts as the last page.
     */
    private var layoutIds: ArrayList<Int> = ArrayList()
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private lateinit var pagerAdapter: TutorialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_tutorial
        )
        binding.lifecycleOwner = this
        val intent = intent
        activeColor = ContextCompat.getColor(this,
            R.color.half_circle_tutorial_bg
        )
        inactiveColor = ContextCompat.getColor(this, R.color.ui_select_bg)
        layoutIds = arrayListOf(R.layout.layout_tutorial_step_one,
            R.layout.layout_tutorial_step_three,
            R.layout.layout_tutorial_step_two
        )
        pagerAdapter = TutorialAdapter()
        pagerAdapter.setLayouts(layoutIds)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // post puts the action on the UI thread's message queue, so it runs after onCreate returns
        // rather than immediately.
        binding.viewPager.post(TutorialPostAction(this))
        binding.closeButton.setOnClickListener(TutorialNextClickListener(this))
    }

    /**
     * Created with the activity object, before onCreate runs. It only touches binding and the
     * colours when a page is selected, and it is registered only after onCreate has set them.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // True only for the final index. With three layouts, position 2 shows the close button
            // and positions 0 and 1 hide it.
            binding.showCloseBtn = position == layoutIds.size - 1
            // Indicators are rebuilt on every selection rather than recoloured, so the row always
            // has one view per layout and only the selected one uses activeColor.
            binding.indicatorLayout.removeAllViews()
            for (i in layoutIds.indices) {
                val textView = TextView(this@TutorialActivity).apply {
                    text = Html.fromHtml("&#8226;")
                    textSize = 40f
                    if (i == position) {
                        setTextColor(activeColor)
                    } else {
                        setTextColor(inactiveColor)
                    }
                    // These padding values are raw pixels, not dp.
                    setPadding(16, 0, 16, 0)
                }
                binding.indicatorLayout.addView(textView)
            }
        }
    }
}
