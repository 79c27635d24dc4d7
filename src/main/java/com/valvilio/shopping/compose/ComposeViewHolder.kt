/*
 * RecyclerView holder whose row is a ComposeView; subclasses supply Content, which is installed as
 * the view's content while the holder is constructed. The secondary constructor inflates from the
 * parent and applies layout params, which default to full width and wrap height.
 */
package com.valvilio.shopping.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.LayoutComposeViewBinding

@Suppress("LeakingThis")
abstract class ComposeViewHolder(private val binding: LayoutComposeViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @Composable
    abstract fun Content()

    init {
        // Runs during base-class construction; only the lambda is stored here, and Content is
        // called later when the ComposeView composes.
        setContent()
    }

    private fun setContent() {
        binding.composeView.setContent { Content() }
    }

    constructor(
        parent: ViewGroup,
        layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ) : this(
        LayoutComposeViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {
        // Inflation used the parent without attaching to it, and these params then replace the
        // ones the inflater produced.
        binding.composeView.layoutParams = layoutParams
    }
}
