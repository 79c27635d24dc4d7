package tw.com.valvilio.rakuemon.utility.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import kotlin.jvm.JvmStatic
import tw.com.valvilio.rakuemon.utility.UiResponseState

object CustomBindingAdapter {

	@BindingAdapter("showDataList")
	@JvmStatic
	fun setDataListVisibility(view: SwipeMenuRecyclerView, responseState: UiResponseState?) {
		// Every state other than Initial (the list is shown) hides the list and removes it from layout.
		view.visibility = if (responseState is UiResponseState.Initial) View.VISIBLE else View.GONE
	}
}
