package tw.com.valvilio.rakuemon.utility.adapter

import android.view.View
import androidx.databinding.BindingAdapter
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import kotlin.jvm.JvmStatic
import tw.com.valvilio.rakuemon.utility.UIResponseState

object CustomBindingAdapter {

	@BindingAdapter("showDataList")
	@JvmStatic
	fun setDataListVisibility(view: SwipeMenuRecyclerView, responseState: UIResponseState) {
		// Every state other than ShowDataList hides the list and removes it from layout.
		view.visibility = if (responseState is UIResponseState.ShowDataList) View.VISIBLE else View.GONE
	}
}
