/*
 * Shows a paged list of the member's action history, with pull-to-refresh, load-more and an undo
 * action for presents. Pages are requested through the view model with a page index and, after the
 * first page, the response time that the first page returned. Results come back through LiveData
 * observers into handleHistoryResult, which appends to historyList, recomputes each entry's item
 * count and price difference, and advances pageIndex. Undo requests go through the API helper with
 * this fragment as listener, and a successful undo reloads from page 0. updateEmptyState switches
 * between the list, an empty view and a failure view.
 */
package tw.com.valvilio.rakuemon.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.common.API;
import tw.com.valvilio.rakuemon.common.APIBean;
import tw.com.valvilio.rakuemon.common.CommunicationBaseAsyncTask;
import tw.com.valvilio.rakuemon.databinding.FragmentHistoryBinding;
import tw.com.valvilio.rakuemon.memberservice.MemberIDManager;
import tw.com.valvilio.rakuemon.model.ActionHistorysBean;
import tw.com.valvilio.rakuemon.model.ExchangeHistoryResult;
import tw.com.valvilio.rakuemon.model.ExchangedOrderItemListBean;
import tw.com.valvilio.rakuemon.model.PresentItemListBean;
import tw.com.valvilio.rakuemon.model.PresentUndoResult;
import tw.com.valvilio.rakuemon.service.model.ErrorBean;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.DefineLoadMoreView;
import tw.com.valvilio.rakuemon.utility.ErrorMessageProcess;
import tw.com.valvilio.rakuemon.utility.LogUtils;
import tw.com.valvilio.rakuemon.utility.SwipeRefreshLayoutRefreshListener;

public class HistoryFragment
        extends Fragment
        implements CommunicationBaseAsyncTask.OnTaskFinishListener, SwipeRefreshLayoutRefreshListener, OnItemClickHandler {
    public static final String TAG = "HistoryFragment";

    public HistoryRecyclerGroupViewAdapter adapter;
    /**
     * Entries handed to the adapter, in page order. refreshList and getFailProcess clear it and
     * handleHistoryResult appends to it; list changes are followed by notifyDataSetChanged.
     */
    public final List<ActionHistorysBean> historyList = new ArrayList<>();
    /**
     * Set in onAttach and nulled in onDetach; used for string lookups and the load-more view.
     */
    public Context context;
    public FragmentHistoryBinding binding;
    public HistoryViewModel viewModel;
    /**
     * Index of the next page to request; refreshList resets it to 0 and handleHistoryResult
     * increments it each time it appends a page.
     */
    public int pageIndex;
    /**
     * Response time from the first page, sent with every later page request; cleared in
     * onDestroyView.
     */
    public String responseTime;

    /**
     * Stop refreshing and loading, clear the list and show the failure state
     */
    private void getFailProcess() {
        // Callbacks can arrive after the view is destroyed, and then there is nothing to update.
        if (getView() == null) return;

        binding.loadMoreBar.setVisibility(View.GONE);
        AssetUtils.stopRefreshing(null, binding.swipeLayout);
        historyList.clear();

        updateEmptyState(false);
    }

    /**
     * @return a new history fragment instance
     */
    public static HistoryFragment getInstances() {
        return new HistoryFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Scoped to the fragment, so the view model and its LiveData outlive a recreated view.
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);
        // Observers follow the view lifecycle, so results are delivered only once the view has
        // started, after the adapter below exists.
        observeViewModel();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.historyList.setLayoutManager(layoutManager);
        //LOADMORE
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(context);
        binding.historyList.b(loadMoreView);
        binding.historyList.setLoadMoreView(loadMoreView);
        //LOADMORE LISTENER
        binding.historyList.setLoadMoreListener(loadMoreListener);
        //SCROLL
        binding.historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Holds the first child's top edge, not a position; it stays 0 when the list has
                // no children.
                int firstVisibleItemPosition = 0;
                if (recyclerView.getChildCount() != 0) {
                    firstVisibleItemPosition = recyclerView.getChildAt(0).getTop();
                }
                // Pull-to-refresh works only while the first child is not scrolled above the top;
                // for example, top 0 enables it and top -40 disables it.
                binding.swipeLayout.setEnabled(firstVisibleItemPosition >= 0);
            }
        });

        // The adapter must exist before refreshList runs, because refreshList calls
        // notifyDataSetChanged on it.
        adapter = new HistoryRecyclerGroupViewAdapter(getContext(), historyList, this);
        binding.historyList.setAdapter(adapter);
        //SETTING SWIPE LAYOUT
        binding.swipeLayout.setOnRefreshListener(this);
        binding.loadMoreBar.setVisibility(View.VISIBLE);
        // LOAD HISTORY LIST
        refreshList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view therefore starts without a time, and refreshList also sends "" for page 0.
        responseTime = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onRefresh() {
        // Gives the load-more footer an empty message before reloading, in place of any
        // no-more-data text set by handleHistoryResult.
        binding.historyList.loadMoreError(0, "");
        // Posted, so the reload runs after the current refresh callback returns.
        binding.historyList.post(this::refreshList);
    }

    public final SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the next page with the saved first-page response time.
            binding.historyList.post(this::loadNextPage);
        }

        private void loadNextPage() {
            fetchHistory(pageIndex, responseTime);
        }
    };

    public final void fetchHistory(int page, @Nullable String time) {
        // Without a member id no request is made, and the failure view is shown instead.
        if (MemberIDManager.getMemberId() == null) {
            updateEmptyState(false);
            return;
        }
        // Page size is 20; the result arrives through the observers set in observeViewModel.
        viewModel.fetchActionHistoryList(20, MemberIDManager.getMemberId(), page, time);
    }

    /**
     * Undo the redeem action
     *
     * @param code code
     */
    @Override
    public void onPresentCode(String code) {
        // The progress bar stays visible until onTaskSucceeded or onTaskFailed hides it.
        binding.loadMoreBar.setVisibility(View.VISIBLE);
        undoPresent(code);
    }

    @Override
    public void onTaskFailed(List<String> command, List<String> propagateCode) {
        // Any failed request, including an undo, clears the list and shows the failure view.
        getFailProcess();
    }

    /**
     * @param mCommand    Command fired from this handles
     * @param mAPIResults API return result
     */
    @Override
    public void onTaskSucceeded(List<String> mCommand, List<String> mAPIResults) {
        // Only the undo command is handled below; for other commands this only stops the progress
        // indicators.
        if (getView() == null) return;
        binding.loadMoreBar.setVisibility(View.GONE);
        AssetUtils.stopRefreshing(null, binding.swipeLayout);
        // A null result means there is no response text, and it is reported as a system error.
        if (mAPIResults.get(0) == null) {
            AssetUtils.showMessage(binding.frameLayout, getResources().getString(R.string.common_msg_system_error), 0);
        } else {
            Gson gson = new Gson();
            if ("api/shopper/present/undo".equals(mCommand.get(0))) {
                try {
                    PresentUndoResult response = gson.fromJson(mAPIResults.get(0), PresentUndoResult.class);
                    // On success the history is reloaded from page 0 rather than patched in place.
                    if (response.isSuccess()) {
                        binding.loadMoreBar.setVisibility(View.VISIBLE);
                        refreshList();
                    } else {
                        AssetUtils.showMessage(binding.frameLayout, ErrorMessageProcess.getErrorMessage(context, response.getError().getType(), response.getError().getCode(), response.getError().getMessage()), 0);
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged, and no message is shown.
                    LogUtils.log(TAG, "presentundo JsonSyntaxException:" + e);
                }
            }
        }
    }

    /**
     * Request undoing a present
     *
     * @param mPresentCode present code
     */
    public final void undoPresent(String mPresentCode) {
        // Requests are sent only when the host is RedeemHistoryActivity; this fragment is passed
        // as listener, so the reply reaches onTaskSucceeded or onTaskFailed.
        if (getActivity() instanceof RedeemHistoryActivity) {
            APIBean mAPIBean = API.APIList_Rakuten._PostPresentUndo.getApiBean();
            mAPIBean.setValuePairValueArray(new String[]{MemberIDManager.getMemberId(), mPresentCode});
            API.request(mAPIBean, this, 1, 0, 12);
        }
    }

    /**
     * Computes the item count and total price difference and stores them on historyList.get(i), so
     * bean should be that same entry. The count sums exchanged item quantities, one per gift, and
     * present quantities; for example, exchanged items of 2 and 3, one gift and a present of 1
     * give 7.
     */
    public final void updateItemSummary(String orderDate, ActionHistorysBean bean, int i) {
        String diffPrice = "";
        int quantity = 0;
        try {
            double differencePrice = 0.0;
            if (bean.getExchangedOrderItemList() != null) {
                for (ExchangedOrderItemListBean item : bean.getExchangedOrderItemList()) {
                    // Only items with a promotional end date add to the price difference, but
                    // every item adds to the count.
                    if (item.getPromotionalEndDate() != null)
                        differencePrice += AssetUtils.calculateDifferencePrice(item.getOriginUnitPrice(), item.getUnitPrice(), orderDate, item.getPromotionalEndDate(), item.getQuantity());
                    quantity += item.getQuantity();
                }
            }

            if (bean.getGifts() != null) quantity += bean.getGifts().size();

            if (bean.getPresentItemList() != null) {
                for (PresentItemListBean present : bean.getPresentItemList())
                    quantity += present.getQuantity();
            }

            diffPrice = AssetUtils.formatPrice(differencePrice);
        } catch (NullPointerException e) {
            LogUtils.log(TAG, "e:" + e.toString());
            quantity = 0;
        }
        historyList.get(i).setCount(quantity);
        historyList.get(i).setDifferencePrice(diffPrice);
    }

    public final void handleHistoryResult(ExchangeHistoryResult result) {
        binding.loadMoreBar.setVisibility(View.GONE);
        AssetUtils.stopRefreshing(null, binding.swipeLayout);

        if (result.isSuccess()) {
            //Add data to list
            List<ActionHistorysBean> items = result.getData().getActionHistorys();
            // An empty page after earlier data means the end was reached. This returns before
            // pageIndex++ and updateEmptyState, so the list is kept as it is.
            if (historyList.size() != 0 && items.size() == 0) {
                //Show no more data
                binding.historyList.loadMoreError(0, context.getResources().getString(R.string.order_list_order_noData));
                return;
            }

            historyList.addAll(items);
            // Summaries are recomputed for every entry, not only for the new page.
            for (int i = 0; i < historyList.size(); i++)
                updateItemSummary(historyList.get(i).getActionTime(), historyList.get(i), i);

            // Only the first page sets responseTime and expands the top entry.
            if (pageIndex == 0) {
                responseTime = result.getResponseTime();
                if (historyList.size() > 0) historyList.get(0).setExpanded(true);
            }
            //Update list UI
            adapter.notifyDataSetChanged();
            //Add 1 to page index
            pageIndex++;
            //Enable load more
            binding.historyList.loadMoreFinish(false, true);
        } else {
            ErrorBean errorMessage = result.getError();
            // Either type 3 or code 2 is enough to suppress the message; the empty-state update
            // below still runs.
            if (errorMessage.getType() != 3 && errorMessage.getCode() != 2) {
                //show error
                AssetUtils.showMessage(binding.frameLayout, ErrorMessageProcess.getErrorMessage(context, errorMessage.getType(), errorMessage.getCode(), errorMessage.getMessage()), 0);
            }
        }
        // Reached for both success and error results; the empty view shows when the list has no
        // entries.
        updateEmptyState(true);
    }

    public final void handleLoadFailure(String message) {
        getFailProcess();
    }

    public final void observeViewModel() {
        viewModel.getActionHistoryListResponses().observe(getViewLifecycleOwner(), this::handleHistoryResult);
        viewModel.getActionHistoryListFailResponses().observe(getViewLifecycleOwner(), this::handleLoadFailure);
    }

    /**
     * Starts over with page 0 and an empty time. The list is cleared and the adapter notified
     * before the request, so old rows disappear at once.
     */
    public final void refreshList() {
        pageIndex = 0;
        historyList.clear();
        adapter.notifyDataSetChanged();
        fetchHistory(pageIndex, "");
    }

    /**
     * @param isShow true to show the empty view instead of the list
     */
    private void setShowEmptyHistoryList(boolean isShow) {
        if (isShow) {
            binding.includePocketShopEmpty.setVisibility(View.VISIBLE);
            binding.historyList.setVisibility(View.GONE);
        } else {
            binding.includePocketShopEmpty.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With true, hides the failure view and shows the list or the empty view depending on list
     * size; with false, shows only the failure view.
     */
    public final void updateEmptyState(boolean isLoadingSuccess) {
        if (isLoadingSuccess) {
            binding.includePocketShopEmpty06.setVisibility(View.GONE);
            setShowEmptyHistoryList(historyList.size() == 0);
        } else {
            binding.includePocketShopEmpty06.setVisibility(View.VISIBLE);
            binding.includePocketShopEmpty.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.GONE);
        }
    }

}
