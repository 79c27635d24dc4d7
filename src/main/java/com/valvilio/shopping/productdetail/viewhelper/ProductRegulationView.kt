/*
 * Inflates one regulation row per label into a container, filling in the message text and an
 * optional remote icon, and adds only labels that are both visible to shoppers and enabled.
 */
package com.valvilio.shopping.productdetail.viewhelper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.valvilio.shopping.App
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.AProductRegulationBinding
import com.valvilio.shopping.productdetail.ui.model.LabelUIModel

class ProductRegulationView(val labels: List<LabelUIModel>, val inflater: LayoutInflater) {

    /**
     * Reassigned on every loop pass, so after addLabelViews it holds the binding of the last
     * label, shown or not.
     */
    lateinit var binding: AProductRegulationBinding

    fun addLabelViews(productRegulationContainer: ViewGroup) {
        for (label in labels) {
            // Inflated without attaching; the row is added explicitly below only if the label
            // passes the check.
            binding =  DataBindingUtil.inflate(inflater, R.layout.a_product_regulation, productRegulationContainer, false)

            if (label.isVisibleToShopper && label.isEnabled) {
                val labelMessage = binding.labelMessage
                val labelIcon = binding.labelIcon
                val labelSeparator = binding.labelSeparator

                val labelMessageValue = label.message?.value ?: ""
                labelMessage.text = labelMessageValue

                label.icon?.let { labelIconSrc ->
                    labelIcon.setImageUrl(Config.buildIconUrl(labelIconSrc), App.get().imageLoader)
                }

                // Reference comparison with the final list element, whose row gets no separator.
                if (label === labels[labels.size - 1]) {
                    labelSeparator.visibility = View.GONE
                }

                productRegulationContainer.addView(binding.root)
            }
        }
    }
}
