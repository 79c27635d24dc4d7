package app.view

import android.view.View

/**
 * Click listener that hands the clicked view to the given function.
 */
open class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
