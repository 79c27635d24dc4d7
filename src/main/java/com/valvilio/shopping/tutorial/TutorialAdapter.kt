/*
 * Shows tutorial slides whose layout resource ids double as view types, so each slide is inflated
 * straight from its id and needs no binding.
 */
package com.valvilio.shopping.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TutorialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemLayouts = ArrayList<Int>()

    class SliderViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = itemLayouts.size
    /**
     * Using the layout id as view type lets onCreateViewHolder inflate it directly.
     */
    override fun getItemViewType(position: Int): Int  = itemLayouts[position]


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SliderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    fun setLayouts(inputLayouts: List<Int>) {
        // Appends, so a second call repeats slides after the first set.
        itemLayouts.addAll(inputLayouts)
    }
}
