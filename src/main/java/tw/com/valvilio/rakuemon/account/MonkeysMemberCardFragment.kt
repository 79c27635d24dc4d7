/*
 * Shows a member's membership cards in a list with pull-to-refresh. The member id comes from the
 * "memberId" argument. When it is present, onViewCreated starts a non-sync load with a progress
 * bar, and each swipe starts a sync load. Data and errors arrive through the view model's
 * LiveData, and both paths end in setLayout, which stops the refresh indicator, hides the progress
 * bar and sets the UI state.
 */
package tw.com.valvilio.rakuemon.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tw.com.valvilio.rakuemon.R
import tw.com.valvilio.rakuemon.account.adapter.MembershipAdapter
import tw.com.valvilio.rakuemon.databinding.FragmentMemberShipBinding
import tw.com.valvilio.rakuemon.service.model.MonkeysCardResponse
import tw.com.valvilio.rakuemon.utility.AssetUtils
import tw.com.valvilio.rakuemon.utility.UiResponseState

class MonkeysMemberCardFragment: Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private val accountViewModel: MonkeysMemberCardViewModel by viewModels()
    private lateinit var binding: FragmentMemberShipBinding
    private lateinit var membershipAdapter: MembershipAdapter
    /**
     * Stays null when the argument is missing or empty. No load is then started, and refresh does
     * nothing.
     */
    private var memberId: String? = null

    private fun setupRecyclerView() {
        membershipAdapter = MembershipAdapter()
        binding.recyclerView.adapter = membershipAdapter
    }

    private fun onMembershipDataLoaded(result: List<MonkeysCardResponse.MonkeysCardMembership>?) {
        // Replaces the whole list, then moves the UI state to Initial.
        membershipAdapter.replaceList(result!!)
        setLayout(UiResponseState.Initial)
    }

    private fun onErrorReceived(result: String?) {
        setLayout(UiResponseState.Error)
    }

    private fun setLayout(uiResponseState: UiResponseState) {
        // Only the swipe indicator is passed, with no dialog.
        AssetUtils.closeProgressDialogOrSwipeRefresh(null, binding.swipeRefreshLayout)
        // Reaches the view model through the binding, which onCreateView set.
        binding.accountViewModel?.setUIState(uiResponseState)
        binding.showProgressBar = false
    }

    fun loadMembership(sync: Boolean = false, memberId: String) {
        accountViewModel.fetchMembership(sync, memberId)
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so observers are removed when the view is destroyed and are
        // not duplicated when it is recreated.
        accountViewModel.membershipDataList.observe(viewLifecycleOwner, ::onMembershipDataLoaded)
        accountViewModel.errorHandle.observe(viewLifecycleOwner, ::onErrorReceived)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already inflated here.
        setupRecyclerView()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty id is ignored, so memberId stays null.
        arguments?.getString("memberId")?.takeIf { it.isNotEmpty() }?.let { memberId = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_ship, container, false)
        binding.accountViewModel = accountViewModel
        // Lets layout expressions observe LiveData through this fragment.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onRefresh() {
        memberId?.let {
            // A sync load with no progress bar, since the swipe indicator already shows.
            loadMembership(sync = true, memberId = it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        memberId?.let {
            // The progress bar appears only for the first load and is hidden again in setLayout.
            binding.showProgressBar = true
            loadMembership(sync = false, memberId = it)
        }
    }

    companion object {
        val TAG: String = MonkeysMemberCardFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            MonkeysMemberCardFragment().apply {
                arguments = bundle
            }

    }
}
