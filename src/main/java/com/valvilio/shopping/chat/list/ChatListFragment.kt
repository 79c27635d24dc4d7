/*
 * Hosts the chat channel list for a ChatRole read from the fragment arguments. It observes
 * ChatListViewModel's channel list and view status while the view exists, and builds the adapter
 * when the first list arrives. Before each submit it records the first visible row. An adapter
 * data observer flags changes at position 0, and after the diff commits, onListCommitted scrolls
 * to the top only when that flag is set and the user was already at row 0. Status updates show
 * error or switched-off states on the host ChatListActivity, with shopper-only analytics. The
 * fragment must be created through newInstance, or the first read of chatRole throws.
 */
package com.valvilio.shopping.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.FirebaseManager
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.APIError
import com.valvilio.shopping.chat.room.ChatSwitchedOff
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.shopping.chat.room.DocumentIdParameter
import com.valvilio.shopping.databinding.FragmentChatListBinding
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.GATrackingService

class ChatListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and binding throws outside that
     * window.
     */
    private var _binding: FragmentChatListBinding? = null
    private val binding: FragmentChatListBinding
        get() = requireNotNull(_binding)
    /**
     * Resolved on first use; throws IllegalArgumentException when the argument is missing or is
     * not a ChatRole.
     */
    private val chatRole by lazy(::resolveChatRole)
    /**
     * Lazily obtained, so the arguments are already set when the factory reads chatRole;
     * ViewModelProvider keeps one instance for this fragment's store.
     */
    private val viewModel by lazy(::createViewModel)
    private var adapter: ChatListAdapter? = null
    /**
     * Set by the adapter data observer while a diff is dispatched, then read and cleared in
     * onListCommitted.
     */
    private var pendingScrollToTop = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackEvent("chat-room-list-history", chatRole, viewModel.shopUrl)
        AnalyticsTracker.logScreenView(requireActivity(), "chat_list")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers use viewLifecycleOwner, so they stop at onDestroyView and are registered again
        // for each new view.
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.chatViewListData.observe(viewLifecycleOwner, ::onChatListChanged)
        viewModel.viewStatus.observe(viewLifecycleOwner, ::onViewStatus)
    }

    private fun resolveChatRole() =
        arguments?.getSerializable("chat-role") as? ChatRole
            ?: throw IllegalArgumentException("Chat role is missing")

    private fun createViewModel() =
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    // The factory ignores aClass and always builds ChatListViewModel, so the cast
                    // to T is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    return ChatListViewModel(
                        chatRole = chatRole,
                        shopUrl = when (chatRole) {
                            ChatRole.MERCHANT -> {
                                FirebaseManager.getAuthForRole(chatRole).uid
                            }

                            ChatRole.SHOPPER -> {
                                null
                            }
                        }
                    ) as T
                }
            }
        ).get(ChatListViewModel::class.java)

    fun setupAdapter() {
        // Builds the adapter once per view; later list updates reuse it.
        if (adapter != null && binding.recyclerView.adapter != null) return

        adapter = ChatListAdapter(
            viewModel,
            chatRole,
            object : ChatListListener {
                override fun onScrollToEnd(position: Int) {
                    // A next page is requested only when both the channel observer service and its
                    // cached data are non-null; otherwise reaching the end does nothing.
                    viewModel.channelObserverService?.cachedData?.let {
                        viewModel.loadNextPage(it)
                    }
                }

                override fun onChannelClick(documentId: String) {
                    if (chatRole == ChatRole.SHOPPER) {
                        GATrackingService.setTrackEvent("chat_room")
                    }
                    val intent = ChatRoomActivity.buildIntent(
                        context = requireContext(),
                        chatRoomParameter = DocumentIdParameter(
                            chatRole,
                            documentId
                        )
                    )
                    startActivity(intent)
                }
            }
        ).apply {
            // Receives the notifications ListAdapter dispatches after each diff and marks a
            // pending scroll whenever a change touches position 0.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                fun isTopPosition(positionStart: Int) =
                    positionStart == 0

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    if (isTopPosition(positionStart)) pendingScrollToTop = true
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    if (isTopPosition(positionStart)) pendingScrollToTop = true
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                    // Moving the top row from 0 to 1 also counts, because some other row has then
                    // taken position 0.
                    val movedToTop = isTopPosition(toPosition) || (fromPosition == 0 && toPosition == 1)
                    if (movedToTop) pendingScrollToTop = true
                }
            })
        }

        binding.apply {
            lifecycleOwner = this@ChatListFragment
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            viewModel = this@ChatListFragment.viewModel
        }
    }

    private fun onChatListChanged(list: List<ChatChannelViewData>) {
        if (_binding != null) setupAdapter()
        (requireActivity() as? ChatListActivity)?.hideLoading()
        val layoutManager = binding.recyclerView.layoutManager
        // Captured before the diff shifts rows; an empty list reports -1, so the first load never
        // triggers a scroll.
        val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The commit callback runs after the diff is applied and the data observer has been
        // notified, so pendingScrollToTop is already set.
        adapter?.submitList(list) {
            onListCommitted(firstVisible)
        }
    }

    private fun onViewStatus(it: ChatViewStatus?) {
        when (it) {
            is APIError -> {
                if (chatRole == ChatRole.SHOPPER) {
                    AnalyticsTracker2.trackEvent("chat-room-list-api-error", chatRole, viewModel.shopUrl)
                }
                (requireActivity() as? ChatListActivity)?.showError(it.message)
            }

            is ChatSwitchedOff -> {
                if (chatRole == ChatRole.SHOPPER) {
                    AnalyticsTracker2.trackEvent("chat-room-list-switch-off", chatRole, viewModel.shopUrl)
                }
                (requireActivity() as? ChatListActivity)?.showSwitchOff()
            }

            else -> Unit
        }
    }

    // Follows new items at the top only when the list was already scrolled to the top
    private fun onListCommitted(firstVisible: Int) {
        when {
            // Example: the user is at row 0 and a channel is inserted at 0, so the list scrolls to
            // show it. If the user is at row 5, the position is kept.
            pendingScrollToTop && firstVisible == 0 -> scrollToTop()
        }
        // Cleared after every commit so a flag from one diff never carries into the next.
        pendingScrollToTop = false
    }

    fun scrollToTop() {
        val layoutManager = binding.recyclerView.layoutManager
        (layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(0, 0)
    }

    companion object {
        private val TAG: String = ChatListFragment::class.java.simpleName

        fun newInstance(chatRole: ChatRole) =
            ChatListFragment().apply {
                // Stores the role under the same key resolveChatRole reads back as a Serializable.
                arguments = bundleOf(
                    "chat-role" to chatRole
                )
            }
    }
}
